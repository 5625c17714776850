/*
 * Runs a word-matching game in two side-by-side lists. setWords copies the pairs, resets the
 * score, shuffles them and splits them into groups of five. showGroup then puts one group's left
 * items and right items into the two adapters, each list in its own random order. Each adapter
 * holds a check action that calls checkPickedItems, which compares the items picked in the two
 * lists by id and routes to onCorrectPair or onWrongPair. Those update the counters, notify the
 * listeners and mark the items; when both adapters report all matched, the next group follows
 * after a delay, or allCorrectListener fires after the last group.
 */
package lib.module.flashcards.presentation.custom.matchgameview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.MatchGameBinding;
import unnamed.MatchItem;
import unnamed.MatchItemState;
import unnamed.MatchWordAdapter;
import unnamed.WordPair;

public final class MatchGameView extends LinearLayout {
    public final String tag = "MatchGameView";
    public final MatchGameBinding binding;
    public final Lazy leftAdapter$delegate;
    public final Lazy rightAdapter$delegate;
    /**
     * The shuffled words split into lists of up to five pairs; groupIndex is a position in this
     * list.
     */
    public List wordGroups;
    public int groupIndex;
    /**
     * All pairs from the last setWords call, in the order given; evaluatePickedPair searches it
     * and getTotalWords counts it.
     */
    public final ArrayList words;
    public int correctCount;
    /**
     * Correct answers in a row since the last wrong one; bestCombo keeps the highest value
     * reached.
     */
    public int combo;
    public int bestCombo;
    public Function2<? super Integer, ? super Integer, Unit> onCorrectListener;
    public Function0<Unit> onWrongListener;
    public Function0<Unit> allCorrectListener;
    /**
     * Each list gets its own layout manager, because RecyclerView lets a layout manager be
     * attached to only one RecyclerView.
     */
    public final NonScrollableLinearLayoutManager leftLayoutManager;
    public final NonScrollableLinearLayoutManager rightLayoutManager;
    public static final MatchGameView.Companion Companion = new MatchGameView.Companion((DefaultConstructorMarker)null);

    private final MatchWordAdapter getLeftAdapter() {
        return (MatchWordAdapter)this.leftAdapter$delegate.getValue();
    }

    private final MatchWordAdapter getRightAdapter() {
        return (MatchWordAdapter)this.rightAdapter$delegate.getValue();
    }

    public MatchGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public MatchGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.binding = MatchGameBinding.inflate(LayoutInflater.from(context), this, true);

        this.wordGroups = CollectionsKt.emptyList();
        // Each adapter is built on first use with an action bound to this view, which lets the
        // adapter trigger the pair check.
        this.leftAdapter$delegate = LazyKt.lazy(() -> createLeftAdapter(this));
        this.rightAdapter$delegate = LazyKt.lazy(() -> createRightAdapter(this));
        this.words = new ArrayList();
        this.leftLayoutManager = new NonScrollableLinearLayoutManager(context);
        this.rightLayoutManager = new NonScrollableLinearLayoutManager(context);
    }

    // Default-argument bridge: bits set in mask select the default attrs / defStyleAttr.
    public MatchGameView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static MatchWordAdapter createLeftAdapter(MatchGameView view) {
        MatchWordAdapter adapter = new MatchWordAdapter(new LeftCheckAction(view));
        // Tells RecyclerView that item ids stay fixed, so the adapter has to give each item a
        // constant id.
        adapter.setHasStableIds(true);
        return adapter;
    }

    public static MatchWordAdapter createRightAdapter(MatchGameView view) {
        MatchWordAdapter adapter = new MatchWordAdapter(new RightCheckAction(view));
        adapter.setHasStableIds(true);
        return adapter;
    }

    /**
     * Reads groupIndex when it runs, so a delayed call moves to the group after whichever one is
     * current at that moment.
     */
    public static void advanceGroup(MatchGameView view) {
        view.showGroup(view.groupIndex + 1);
    }

    public static final void checkPickedItems(MatchGameView view) {
        view.evaluatePickedPair();
    }

    /**
     * Does nothing until both lists have a picked item. The pick is correct only when the WordPair
     * whose left id equals the picked left id has a right item with the picked right id; a missing
     * pair or a null right item counts as wrong.
     */
    public final void evaluatePickedPair() {
        MatchItem leftPicked = this.getLeftAdapter().getPickedItem();
        if (leftPicked != null) {
            MatchItem rightPicked = this.getRightAdapter().getPickedItem();
            if (rightPicked != null) {
                leftPicked.toString();
                rightPicked.toString();

                WordPair found = null;
                // The first pair with a matching left id wins, so duplicate ids resolve to the
                // earlier pair in words.
                for (Object element : this.words) {
                    if (((WordPair)element).getLeft().getId() == leftPicked.getId()) {
                        found = (WordPair)element;
                        break;
                    }
                }

                Objects.toString(found);

                if (found != null) {
                    MatchItem expected = found.getRight();
                    if (expected != null && expected.getId() == rightPicked.getId()) {
                        this.onCorrectPair(leftPicked, rightPicked);
                        return;
                    }
                }

                this.onWrongPair(leftPicked, rightPicked);
            }
        }
    }

    public final void onCorrectPair(MatchItem left, MatchItem right) {
        Objects.toString(left);
        Objects.toString(right);

        // Example: right, right, wrong, right gives combo values 1, 2, 0, 1, a bestCombo of 2 and
        // a correctCount of 3; the listener receives (combo, correctCount), here (1, 3) on the
        // last answer.
        ++this.correctCount;
        ++this.combo;
        if (this.combo > this.bestCombo) {
            this.bestCombo = this.combo;
        }

        Function2<? super Integer, ? super Integer, Unit> listener = this.onCorrectListener;
        if (listener != null) {
            listener.invoke(this.combo, this.correctCount);
        }

        this.getLeftAdapter().markCorrect(left);
        this.getRightAdapter().markCorrect(right);

        // With 12 words the groups hold 5, 5 and 2 pairs. Finishing group 1 schedules group 2
        // because 2 < 3, while finishing group 2 fires allCorrectListener instead.
        if (this.getLeftAdapter().isAllMatched() && this.getRightAdapter().isAllMatched()) {
            if (this.groupIndex + 1 < this.wordGroups.size()) {
                // The group switch runs 600 ms later through the view's message queue on the UI
                // thread.
                this.postDelayed(() -> advanceGroup(this), 600L);
            } else {
                Function0<Unit> allCorrect = this.allCorrectListener;
                if (allCorrect != null) {
                    allCorrect.invoke();
                }
            }
        }
    }

    public final void onWrongPair(MatchItem left, MatchItem right) {
        Objects.toString(left);
        Objects.toString(right);

        // Keeps bestCombo current before the streak is cleared.
        if (this.combo > this.bestCombo) {
            this.bestCombo = this.combo;
        }

        // combo restarts at zero while correctCount is left alone, so wrong answers never lower
        // the score.
        this.combo = 0;
        Function0<Unit> listener = this.onWrongListener;
        if (listener != null) {
            listener.invoke();
        }

        this.getLeftAdapter().markWrong(left);
        this.getRightAdapter().markWrong(right);
    }

    public final int getBestCombo() {
        return this.bestCombo;
    }

    public final int getCorrectCount() {
        return this.correctCount;
    }

    public final int getTotalWords() {
        return this.words.size();
    }

    /**
     * groupIndex is stored even for an index past the end, and in that case the adapters keep
     * their current items.
     */
    public final void showGroup(int index) {
        this.groupIndex = index;
        List group = (List)CollectionsKt.getOrNull(this.wordGroups, index);
        if (group == null) {
            return;
        }

        Iterable pairs = (Iterable)group;
        // Resets every item in the group to Idle before it is shown, so states from an earlier
        // round don't carry over.
        for (WordPair pair : (Iterable<WordPair>)pairs) {
            MatchItemState.Idle idle = MatchItemState.Idle.INSTANCE;
            pair.getLeft().setState(idle);
            pair.getRight().setState(idle);
        }

        MatchWordAdapter leftAdapter = this.getLeftAdapter();
        Collection leftItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        for (WordPair pair : (Iterable<WordPair>)pairs) {
            leftItems.add(pair.getLeft());
        }
        // The left and right lists are shuffled separately, so a pair's two items usually sit on
        // different rows.
        leftAdapter.submitItems(CollectionsKt.shuffled(leftItems));

        MatchWordAdapter rightAdapter = this.getRightAdapter();
        Collection rightItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        for (WordPair pair : (Iterable<WordPair>)pairs) {
            rightItems.add(pair.getRight());
        }
        rightAdapter.submitItems(CollectionsKt.shuffled(rightItems));
    }

    public final void setAllCorrectListener(Function0<Unit> value) {
        this.allCorrectListener = value;
    }

    public final void setOnCorrectListener(Function2<? super Integer, ? super Integer, Unit> value) {
        this.onCorrectListener = value;
    }

    public final void setOnWrongListener(Function0<Unit> value) {
        this.onWrongListener = value;
    }

    /**
     * Must be called before play starts, because this is where the adapters and layout managers
     * are attached to the two lists; it also resets combo, bestCombo and correctCount.
     */
    public final void setWords(List<WordPair> words) {
        MatchGameBinding viewBinding = this.binding;

        RecyclerView list = viewBinding.leftList;
        // Without an item animator, changes to items show at once with no animation.
        list.setItemAnimator(null);
        list.setLayoutManager(this.leftLayoutManager);
        list.setAdapter(this.getLeftAdapter());

        list = viewBinding.rightList;
        list.setItemAnimator(null);
        list.setLayoutManager(this.rightLayoutManager);
        list.setAdapter(this.getRightAdapter());

        this.words.clear();
        this.words.addAll((Collection)words);
        this.combo = 0;
        this.bestCombo = 0;
        this.correctCount = 0;

        // Each call makes a fresh shuffle; 7 words, for example, give groups of 5 and 2.
        this.wordGroups = CollectionsKt.chunked((Iterable)CollectionsKt.shuffled((Collection)this.words), 5);
        this.showGroup(0);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
