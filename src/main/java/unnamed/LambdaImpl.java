/*
 * Base for continuation-backed lambdas that stores a fixed arity and reports it through getArity.
 */
package unnamed;

public abstract class LambdaImpl extends ContinuationImpl implements FunctionBase {
    private final int arity;

    public LambdaImpl(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String text;
        // Without a completion, Reflection renders the lambda; with one, ContinuationImpl's string
        // is used.
        if (this.getCompletion() == null) {
            text = Reflection.renderLambdaToString(this);
            text.getClass();
        } else {
            text = super.toString();
        }

        return text;
    }
}
