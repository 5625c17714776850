/*
 * Immutable record of a continuation's final state: the result value, an optional cancel handler
 * and onCancellation callback, an idempotentResume token, and cancelCause, which marks the record
 * cancelled when it is non-null. copy builds a changed copy, and copy$default picks, bit by bit,
 * which fields come from the existing instance instead of the arguments. invokeHandlers passes the
 * stored callbacks to a CancellableContinuation along with a cause. equals, hashCode and toString
 * all cover the same five fields.
 */
package unnamed;

public final class CompletedContinuation {
    public final CancelHandler cancelHandler;
    public final Throwable cancelCause;
    public final Object idempotentResume;
    public final Object result;
    public final ItemClickListener onCancellation;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, ItemClickListener onCancellation, Object idempotentResume, Throwable cancelCause) {
        super();
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Mask-driven constructor: bits 2, 4, 8 and 16 null out cancelHandler, onCancellation,
     * idempotentResume and cancelCause. For example, mask 6 keeps result, idempotentResume and
     * cancelCause but drops both callbacks. No bit is tested for result, so it is always taken as
     * given.
     */
    public /* synthetic */ CompletedContinuation(Object result, CancelHandler cancelHandler, ItemClickListener onCancellation, Object idempotentResume, Throwable cancelCause, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, (mask & 8) != 0 ? null : idempotentResume, (mask & 16) != 0 ? null : cancelCause);
    }

    /**
     * Each set bit in i keeps the instance's current field instead of the passed argument: bit 1
     * result, 2 cancelHandler, 4 onCancellation, 8 idempotentResume, 16 cancelCause. For example,
     * i = 15 with a new cause replaces only cancelCause.
     */
    public static /* synthetic */ CompletedContinuation copy$default(CompletedContinuation continuation, Object result, CancelHandler cancelHandler, ItemClickListener onCancellation, Object idempotentResume, Throwable cause, int i, Object obj) {
        if ((i & 1) != 0) {
            result = continuation.result;
        }
        if ((i & 2) != 0) {
            cancelHandler = continuation.cancelHandler;
        }
        if ((i & 4) != 0) {
            onCancellation = continuation.onCancellation;
        }
        if ((i & 8) != 0) {
            idempotentResume = continuation.idempotentResume;
        }
        if ((i & 16) != 0) {
            cause = continuation.cancelCause;
        }
        return continuation.copy(result, cancelHandler, onCancellation, idempotentResume, cause);
    }

    public final CompletedContinuation copy(Object result, CancelHandler cancelHandler, ItemClickListener onCancellation, Object idempotentResume, Throwable cancelCause) {
        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    /**
     * Cancellation depends only on cancelCause being non-null; result and the handlers play no
     * part.
     */
    public final boolean isCancelled() {
        return this.cancelCause != null;
    }

    /**
     * Calls the cancel handler first, then onCancellation with the stored result. Either call is
     * skipped when its field is null, and both receive the same cause.
     */
    public final void invokeHandlers(CancellableContinuation cont, Throwable cause) {
        CancelHandler handler = this.cancelHandler;
        if (handler != null) {
            cont.callCancelHandler(handler, cause);
        }
        ItemClickListener onCancellation = this.onCancellation;
        if (onCancellation != null) {
            cont.callOnCancellation(onCancellation, cause, this.result);
        }
    }

    /**
     * Fields are compared in declaration order with null-tolerant equality, and the method returns
     * at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation continuation = (CompletedContinuation) other;
        if (!ObjectsUtil.areEqual(this.result, continuation.result)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.cancelHandler, continuation.cancelHandler)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.onCancellation, continuation.onCancellation)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.idempotentResume, continuation.idempotentResume)) {
            return false;
        }
        return ObjectsUtil.areEqual(this.cancelCause, continuation.cancelCause);
    }

    /**
     * Folds result, cancelHandler, onCancellation, idempotentResume and cancelCause with
     * multiplier 31, and a null field contributes 0. For example, if only result is set and it
     * hashes to 1, the result is 31^4 = 923521. Overflow wraps as int arithmetic.
     */
    public int hashCode() {
        int resultHash;
        int handlerHash;
        int cancellationHash;
        int resumeHash;
        Object result = this.result;
        int causeHash = 0;
        int nullHash = 0;
        if (result == null) {
            resultHash = 0;
        } else {
            resultHash = result.hashCode();
        }
        int resultPart = resultHash * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        if (cancelHandler == null) {
            handlerHash = 0;
        } else {
            handlerHash = cancelHandler.hashCode();
        }
        int handlerPart = (resultPart + handlerHash) * 31;
        ItemClickListener onCancellation = this.onCancellation;
        if (onCancellation == null) {
            cancellationHash = nullHash;
        } else {
            cancellationHash = onCancellation.hashCode();
        }
        int cancellationPart = (handlerPart + cancellationHash) * 31;
        Object idempotentResume = this.idempotentResume;
        if (idempotentResume == null) {
            resumeHash = nullHash;
        } else {
            resumeHash = idempotentResume.hashCode();
        }
        int resumePart = (cancellationPart + resumeHash) * 31;
        Throwable cancelCause = this.cancelCause;
        if (cancelCause != null) {
            causeHash = cancelCause.hashCode();
        }
        return resumePart + causeHash;
    }

    /**
     * Fields appear in the same order as the five-argument constructor's parameters.
     */
    public String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
