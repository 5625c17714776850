/*
 * RecyclerView adapter for exactly four fixed cards in an update flow: pulsing loading, action,
 * progress and primary. Each card is built and styled once in onCreateViewHolder from the optional
 * config, so onBindViewHolder has nothing to do. User and animation events leave through
 * onItemClick as integer codes: 2 for the action button, 3 when the progress animation ends, and 4
 * for the primary button. The pulse animation follows the holder's window attach and detach, so
 * detached holders do not keep looping.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

public final class ProgressCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives event codes: 2 for the action button, 3 for the end of the progress animation, 4
     * for the primary button.
     */
    public final Function1<Integer, Unit> onItemClick;
    /**
     * When true, each position uses its index as view type, so positions 0 to 3 show four
     * different cards. When false, position 0 is the pulse card and the rest use type 3.
     */
    public final boolean singleViewType;
    /**
     * Optional styling; when null, every card keeps its layout's default text, images and colors.
     */
    public final AppUpdateDialog.Config style;

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(ViewBinding viewBinding) {
            super(viewBinding.getRoot());
        }
    }

    public final class ProgressViewHolder extends BaseViewHolder {
        public final ItemProgressBinding binding;

        public ProgressViewHolder(ItemProgressBinding itemProgressBinding) {
            super(itemProgressBinding);
            this.binding = itemProgressBinding;
        }

        public static final void startProgressAnimation$lambda$2(ProgressViewHolder progressViewHolder, ValueAnimator anim) {
            Integer num;
            Object animatedValue = anim.getAnimatedValue();
            // The type check guards the cast; a non-Integer value leaves the views unchanged. For
            // example, value 42 sets progress 42 and the text "42%".
            if (animatedValue instanceof Integer) {
                num = (Integer) animatedValue;
            } else {
                num = null;
            }
            if (num != null) {
                int intValue = num.intValue();
                progressViewHolder.binding.progress.setProgress(intValue);
                progressViewHolder.binding.percentText.setText(intValue + "%");
            }
        }

        public final void startProgressAnimation() {
            // Counts from 0 to 100 over 2500 ms with ease-in-out timing.
            ValueAnimator ofInt = ValueAnimator.ofInt(0, 100);
            final ProgressCardAdapter progressCardAdapter = ProgressCardAdapter.this;
            ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ProgressCardAdapter.ProgressViewHolder.startProgressAnimation$lambda$2(ProgressCardAdapter.ProgressViewHolder.this, valueAnimator);
                }
            });
            ofInt.setDuration(2500L);
            ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
            // Sends code 3 through the adapter's handler when the count finishes.
            ofInt.addListener(new ProgressAnimatorListener(progressCardAdapter));
            ofInt.start();
        }
    }

    public final class PulseViewHolder extends BaseViewHolder {
        public final ItemPulseBinding binding;
        public AnimatorSet pulseSet;

        public PulseViewHolder(ItemPulseBinding itemPulseBinding) {
            super(itemPulseBinding);
            this.binding = itemPulseBinding;
        }

        public final void startPulse() {
            LinearLayout dots = this.binding.dots;
            // Copies the dot container's children into a list; each child gets its own pulse
            // animation.
            Iterable children = (Iterable) SequencesKt.toList(ViewGroupKt.getChildren(dots));
            Collection<Animator> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
            int i = 0;
            for (Object obj2 : children) {
                int i2 = i + 1;
                // Guards against index overflow while counting children.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                View view = (View) obj2;
                // Each dot fades 0.4→1→0.4 and scales 1→1.66→1 on both axes over 1200 ms.
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0.4f, 1.0f, 0.4f);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.66f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.66f, 1.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(alpha, scaleX, scaleY);
                animatorSet.setDuration(1200L);
                // Staggered by index: with three dots, the starts are 0, 200 and 400 ms, so one
                // round lasts 1600 ms before the loop listener restarts it.
                animatorSet.setStartDelay(i * 200L);
                arrayList.add(animatorSet);
                i = i2;
            }
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(arrayList);
            // The loop listener restarts the whole set each time it ends, which keeps the pulse
            // going with no end.
            animatorSet2.addListener(new PulseLoopListener(animatorSet2));
            animatorSet2.start();
            // Kept so that stopPulse can cancel this exact set later.
            this.pulseSet = animatorSet2;
        }

        public final void stopPulse() {
            AnimatorSet animatorSet = this.pulseSet;
            if (animatorSet != null) {
                // Listeners are removed first because cancel() triggers onAnimationEnd, which
                // would otherwise restart the loop.
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }
            this.pulseSet = null;
        }
    }

    public static final Function1<Integer, Unit> access$getItemClickHandler(ProgressCardAdapter progressCardAdapter) {
        // Lets ProgressAnimatorListener reach the private-by-convention callback.
        return progressCardAdapter.onItemClick;
    }

    public static final void onActionClick(ProgressCardAdapter progressCardAdapter, View it) {
        progressCardAdapter.onItemClick.invoke(2);
    }

    public static final void access$onPrimaryClick(ProgressCardAdapter progressCardAdapter, View view) {
        progressCardAdapter.onItemClick.invoke(4);
    }

    public ProgressCardAdapter(boolean z, AppUpdateDialog.Config config, Function1<Integer, Unit> onItemClick) {
        this.singleViewType = z;
        this.style = config;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // The card count is fixed; it does not depend on data.
        return 4;
    }

    @Override
    public int getItemViewType(int i) {
        if (this.singleViewType) {
            // For example, position 2 gives type 2, the progress card.
            return i;
        }
        if (i == 0) {
            return 0;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Each attach starts a fresh animator set; the previous one was cancelled on detach.
        if (holder instanceof PulseViewHolder) {
            ((PulseViewHolder) holder).startPulse();
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof PulseViewHolder) {
            ((PulseViewHolder) holder).stopPulse();
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder baseViewHolder;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // View types: 0 is pulse, 1 is action, 2 is progress, and any other value, such as 3, is
        // primary.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    ItemPrimaryBinding inflate = ItemPrimaryBinding.inflate(from, parent, false);
                    AppUpdateDialog.Config config = this.style;
                    if (config != null) {
                        inflate.title.setText(config.getUpToDateTitle());
                        inflate.title.setTextColor(config.getTextColor());
                        inflate.image.setImageResource(config.getUpToDateDrawable());
                        inflate.button.setBackgroundResource(config.getButtonDrawable());
                        inflate.button.setText(config.getUpToDateButtonText());
                        inflate.button.setTextColor(config.getButtonTextColor());
                    }
                    // The primary button sends code 4.
                    inflate.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View it) {
                            ProgressCardAdapter.access$onPrimaryClick(ProgressCardAdapter.this, it);
                        }
                    });
                    baseViewHolder = new BaseViewHolder(inflate);
                } else {
                    ItemProgressBinding inflate2 = ItemProgressBinding.inflate(from, parent, false);
                    AppUpdateDialog.Config config2 = this.style;
                    if (config2 != null) {
                        inflate2.title.setText(config2.getUpdatingTitle());
                        inflate2.title.setTextColor(config2.getTextColor());
                        inflate2.percentText.setTextColor(config2.getTextColor());
                        // The progress indicator uses the tint, and its track uses the unselected
                        // tint.
                        inflate2.progress.setIndicatorColor(config2.getTint());
                        inflate2.progress.setTrackColor(config2.getUnSelectedTint());
                    }
                    baseViewHolder = new ProgressViewHolder(inflate2);
                }
            } else {
                ItemActionBinding inflate3 = ItemActionBinding.inflate(from, parent, false);
                AppUpdateDialog.Config config3 = this.style;
                if (config3 != null) {
                    inflate3.image.setImageResource(config3.getHasUpdateDrawable());
                    inflate3.title.setText(config3.getHasUpdateTitle());
                    inflate3.title.setTextColor(config3.getTextColor());
                    inflate3.button.setBackgroundResource(config3.getButtonDrawable());
                    inflate3.button.setText(config3.getHasUpdateButtonText());
                    inflate3.button.setTextColor(config3.getButtonTextColor());
                }
                // The action button sends code 2.
                inflate3.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        ProgressCardAdapter.onActionClick(ProgressCardAdapter.this, it);
                    }
                });
                baseViewHolder = new BaseViewHolder(inflate3);
            }
        } else {
            ItemPulseBinding inflate4 = ItemPulseBinding.inflate(from, parent, false);
            AppUpdateDialog.Config config4 = this.style;
            if (config4 != null) {
                inflate4.title.setTextColor(config4.getTextColor());
                inflate4.title.setText(config4.getLoadingTitle());
                inflate4.subtitle.setTextColor(config4.getTextColor());
                inflate4.subtitle.setText(config4.getLoadingSubTitle());
                LinearLayout dots = inflate4.dots;
                // Tints every dot with the config tint; with no config the dots keep their default
                // background tint.
                Iterator it = ViewGroupKt.getChildren(dots).iterator();
                while (it.hasNext()) {
                    ((View) it.next()).setBackgroundTintList(ColorStateList.valueOf(config4.getTint()));
                }
            }
            baseViewHolder = new PulseViewHolder(inflate4);
        }
        return baseViewHolder;
    }
}
