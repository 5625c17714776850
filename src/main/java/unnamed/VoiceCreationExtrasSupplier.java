/*
 * Builds the CreationExtras for the VoiceViewModel lazy, using a given producer's non-null extras
 * when present and falling back to the host activity's default extras.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;

public final class VoiceCreationExtrasSupplier extends Lambda implements ValueProvider {
    public final ValueProvider $extrasProducer;
    public final Fragment fragment;

    public VoiceCreationExtrasSupplier(ValueProvider extrasProducer, Fragment fragment) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        ValueProvider extrasProducer = this.$extrasProducer;
        // TtsFragment passes a null producer, so it always receives the activity's defaults; a
        // producer returning null is handled the same way.
        if (extrasProducer != null) {
            CreationExtras extras = (CreationExtras)extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // requireActivity throws when the fragment is detached, so invoke is only valid after
        // attach.
        CreationExtras defaultExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        return defaultExtras;
    }
}
