/*
 * Holds typed references to the views of the list_item_learning_voice layout, whose root is a
 * ScrollView. It covers four option text views, i_cant_listen, tts_normal, tts_normal_icon,
 * tts_slow and a nested AudioUnavailableBinding. inflate creates the view tree and hands it to
 * bind, which looks up each child by id. bind constructs an instance only when every lookup
 * succeeds, so a binding from bind has no null fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemLearningVoiceBinding implements ViewBinding {

    /**
     * A nested binding built by AudioUnavailableBinding.bind on the included view, rather than a
     * plain View.
     */
    public final AudioUnavailableBinding audioUnavailable;

    public final TextView iCantListen;

    public final TextView option1;

    public final TextView option2;

    public final TextView option3;

    public final TextView option4;

    /**
     * The view passed to bind, cast to ScrollView; getRoot returns it.
     */
    public final ScrollView rootView;

    public final FrameLayout ttsNormal;

    public final ImageView ttsNormalIcon;

    public final LinearLayout ttsSlow;

    public ListItemLearningVoiceBinding(ScrollView rootView, AudioUnavailableBinding audioUnavailable, TextView iCantListen, TextView option1, TextView option2, TextView option3, TextView option4, FrameLayout ttsNormal, ImageView ttsNormalIcon, LinearLayout ttsSlow) {
        this.rootView = rootView;
        this.audioUnavailable = audioUnavailable;
        this.iCantListen = iCantListen;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.ttsNormal = ttsNormal;
        this.ttsNormalIcon = ttsNormalIcon;
        this.ttsSlow = ttsSlow;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ListItemLearningVoiceBinding bind(View view) {
        // id is set just before each lookup, so when the chain stops, it holds the id of the first
        // child that was missing.
        int id = ResourceIds2.audio_unavailable;
        View audioUnavailableView = ViewBindings.findChildViewById(view, id);
        if (audioUnavailableView != null) {
            AudioUnavailableBinding audioUnavailableBinding = AudioUnavailableBinding.bind(audioUnavailableView);
            id = ResourceIds2.i_cant_listen;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ResourceIds2.option1;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = ResourceIds2.option2;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = ResourceIds2.option3;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = ResourceIds2.option4;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView5 != null) {
                                id = ResourceIds2.tts_normal;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (frameLayout != null) {
                                    id = ResourceIds2.tts_normal_icon;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView != null) {
                                        id = ResourceIds2.tts_slow;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            // The cast means bind throws ClassCastException when
                                            // the given root is not a ScrollView.
                                            return new ListItemLearningVoiceBinding((ScrollView) view, audioUnavailableBinding, textView, textView2, textView3, textView4, textView5, frameLayout, imageView, linearLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ListItemLearningVoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand lets parent supply
        // layout parameters while attaching stays optional. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(AppResourceIds.list_item_learning_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
