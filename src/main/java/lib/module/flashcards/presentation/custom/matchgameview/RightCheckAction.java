package lib.module.flashcards.presentation.custom.matchgameview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to MatchGameView.checkPickedItems, used by the right adapter.
public final class RightCheckAction extends FunctionReferenceImpl implements Function0 {
    /**
     * A zero-argument reference bound to the given MatchGameView, which receives checkPickedItems.
     */
    public RightCheckAction(Object receiver) {
        super(0, receiver, MatchGameView.class, "checkPickedItems",
                "checkPickedItems()V", 0);
    }

    public final void runCheck() {
        MatchGameView.checkPickedItems((MatchGameView) this.receiver);
    }

    @Override
    public Unit invoke() {
        // The check runs, then Unit is returned because Function0 needs a value.
        this.runCheck();
        return Unit.INSTANCE;
    }
}
