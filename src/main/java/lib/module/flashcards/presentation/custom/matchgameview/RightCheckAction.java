package lib.module.flashcards.presentation.custom.matchgameview;

import unnamed.BoundFunctionReference;
import unnamed.UnitValue;
import unnamed.ValueProvider;

// Bound reference to MatchGameView.checkPickedItems, used by the right adapter.
public final class RightCheckAction extends BoundFunctionReference implements ValueProvider {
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
    public Object invoke() {
        // The check runs, then Unit is returned because ValueProvider needs a value.
        this.runCheck();
        return UnitValue.INSTANCE;
    }
}
