/*
 * Callback that receives an EffectResult through onEvent.
 */
package unnamed;

public interface OnResultListener {
  void onEvent(EffectResult effectResult);
}
