/*
 * Wraps a parent Timeline, or the current one when none is given. It forwards state queries such
 * as id, count, outcome and options to that parent while keeping its own start and end bounds. The
 * constructor merges the caller's bounds with the parent's, and fork and forkReadOnly merge again
 * before branching. A proxy built with isStart forks the parent directly; otherwise it forks the
 * parent without a start bound and wraps the result in a new end-marked proxy. Setters for id, id
 * set and options, and child start or end notifications, never complete normally.
 */
package unnamed;

public final class ProxyTimeline extends Timeline {
    public final Timeline delegate;
    public final boolean isStart;
    public final boolean isEnd;
    public Action startBound;
    public Action endBound;
    public final long createdAt;

    public ProxyTimeline(Timeline delegate, Action startBound,
            Action endBound, boolean isStart, boolean isEnd) {
        long id = Timelines.nextId();
        IdSet idSet = IdSet.COMPANION.empty();
        Action delegateStart;
        // The assignment inside the condition takes the delegate's start bound. When the delegate
        // or its bound is null, the current timeline's start bound is used instead.
        if (delegate == null || (delegateStart = delegate.getStartBound()) == null) {
            delegateStart = Timelines.current().getStartBound();
        }
        Action mergedStart = Timelines.mergeBounds(startBound, delegateStart, isStart);
        Action delegateEnd;
        if (delegate == null || (delegateEnd = delegate.getEndBound()) == null) {
            delegateEnd = Timelines.current().getEndBound();
        }
        // The fresh id and empty id set passed up here are not what callers see, because getId and
        // getIdSet report the delegate's values.
        super(id, idSet, mergedStart, Timelines.combineBounds(endBound, delegateEnd));
        this.delegate = delegate;
        this.isStart = isStart;
        this.isEnd = isEnd;
        // Copying the merged bounds into fields lets setStartBound and setEndBound later change
        // what getStartBound, getEndBound and getBound return.
        this.startBound = super.getStartBound();
        this.endBound = super.getEndBound();
        this.createdAt = Clock.now();
    }

    @Override
    public Outcome getOutcome() {
        return this.getDelegate().getOutcome();
    }

    @Override
    public Options getOptions() {
        return this.getDelegate().getOptions();
    }

    @Override
    public Action getStartBound() {
        return this.startBound;
    }

    @Override
    public void setOptions(Options options) {
        // Unsupported.fail is followed by an explicit throw, so this method never returns normally
        // whatever fail does.
        Unsupported.fail();
        throw new UnreachableException();
    }

    @Override
    public Timeline fork(Action startBound, Action endBound) {
        // The caller's bounds are merged with this proxy's current bounds before the branch picks
        // how to fork.
        startBound = Timelines.mergeBoundsDefault(startBound, this.getStartBound(), false, 4, null);
        endBound = Timelines.combineBounds(endBound, this.getEndBound());
        return !this.isStart
                ? (new ProxyTimeline(
                        this.getDelegate().fork(null, endBound),
                        startBound,
                        endBound,
                        false,
                        true))
                : this.getDelegate().fork(startBound, endBound);
    }

    // Falls back to the current timeline when no delegate was given.
    public final Timeline getDelegate() {
        return this.delegate == null ? Timelines.current() : this.delegate;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public Void addStart(final ReadOnlyTimeline onActionComplete) {
        Unsupported.fail();
        throw new UnreachableException();
    }

    public Void addEnd(final ReadOnlyTimeline onActionComplete) {
        Unsupported.fail();
        throw new UnreachableException();
    }

    public void setStartBound(Action startBound) {
        this.startBound = startBound;
    }

    public void setEndBound(Action endBound) {
        this.endBound = endBound;
    }

    /**
     * Marks this timeline as disposed and, when it is the end boundary,
     * disposes the delegate as well.
     */
    @Override
    public void dispose() {
        this.setDisposed(true);
        if (this.isEnd) {
            final Timeline delegate = this.delegate;
            if (delegate != null) {
                delegate.dispose();
            }
        }
    }

    @Override
    public IdSet getIdSet() {
        return this.getDelegate().getIdSet();
    }

    @Override
    public Action getBound() {
        // The single bound reported is the start bound.
        return this.getStartBound();
    }

    @Override
    public boolean isPending() {
        return this.getDelegate().isPending();
    }

    @Override
    public long getId() {
        return this.getDelegate().getId();
    }

    @Override
    public int getCount() {
        return this.getDelegate().getCount();
    }

    @Override
    public Action getEndBound() {
        return this.endBound;
    }

    @Override
    public void childStarted(ReadOnlyTimeline onActionComplete) {
        // addStart never returns normally, so a child start notification ends in an exception;
        // childEnded behaves the same through addEnd.
        this.addStart(onActionComplete);
    }

    @Override
    public void childEnded(ReadOnlyTimeline onActionComplete) {
        this.addEnd(onActionComplete);
    }

    @Override
    public void onInitialized() {
        this.getDelegate().onInitialized();
    }

    @Override
    public void record(TrackedValue value) {
        this.getDelegate().record(value);
    }

    @Override
    public void setIdSet(IdSet span) {
        Unsupported.fail();
        throw new UnreachableException();
    }

    @Override
    public void setId(long timeStep) {
        Unsupported.fail();
        throw new UnreachableException();
    }

    @Override
    public void setCount(int priority) {
        // Unlike setId and setIdSet, a count change is passed through to the delegate.
        this.getDelegate().setCount(priority);
    }

    @Override
    public ReadOnlyTimeline forkReadOnly(Action startBound) {
        startBound = Timelines.mergeBoundsDefault(startBound, this.getStartBound(), false, 4, null);
        // Mirrors fork. Without isStart, the parent forks with no start bound, and the result is
        // wrapped with the merged start bound and true.
        return !this.isStart
                ? Timelines.wrapReadOnly(this.getDelegate().forkReadOnly(null), startBound, true)
                : this.getDelegate().forkReadOnly(startBound);
    }
}
