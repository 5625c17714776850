package lib.module.flashcards.presentation.custom.matchgameview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to MatchGameView.checkPickedItems, used by the left adapter.
public final class LeftCheckAction extends FunctionReferenceImpl implements Function0 {

    /**
     * A zero-argument reference bound to the given MatchGameView, which receives checkPickedItems.
     */
    public LeftCheckAction(Object receiver) {
        super(0, receiver, MatchGameView.class, "checkPickedItems", "checkPickedItems()V", 0);
    }

    public final void runCheck() {
        MatchGameView.checkPickedItems((MatchGameView) this.receiver);
    }

    @Override
    public Unit invoke() {
        // The check runs, then Unit is returned to fit Function0.
        this.runCheck();
        return Unit.INSTANCE;
    }
}
