/*
 * Holds typed references to every child view of the choose-voice list item, rooted at a
 * ScrollView. Callers either inflate the layout, which creates the view tree and passes it to
 * bind, or call bind directly on an existing tree. bind resolves each required view by id in a
 * fixed order and builds the audio-unavailable child's own nested binding. It only builds the
 * object once all seventeen lookups succeed; otherwise it throws, naming the first missing id. The
 * fields are final, so a binding always points at the one view tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class LearningChooseVoiceItemBinding implements ViewBinding {
   /**
    * The view that getRoot returns; bind casts the inflated root to ScrollView, so the layout's
    * root must be one.
    */
   public final ScrollView rootView;
   /**
    * A nested binding over the audio_unavailable child, built by that binding's own bind from the
    * found view.
    */
   public final AudioUnavailableBinding audioUnavailable;
   public final TextView iCantListen;
   public final ShapeableImageView image;
   /**
    * The option, play, tag and wave fields come in matching sets numbered 1 to 3, each looked up
    * by its own id.
    */
   public final LinearLayout option1;
   public final LinearLayout option2;
   public final LinearLayout option3;
   public final ImageView playOption1;
   public final ImageView playOption2;
   public final ImageView playOption3;
   public final TextView tagOption1;
   public final TextView tagOption2;
   public final TextView tagOption3;
   public final TextView translated;
   public final ImageView waveOption1;
   public final ImageView waveOption2;
   public final ImageView waveOption3;
   public final TextView word;

   /**
    * Stores the views as given without null checks; bind is the path that guarantees every
    * argument is non-null.
    */
   public LearningChooseVoiceItemBinding(ScrollView rootView, AudioUnavailableBinding audioUnavailable, TextView iCantListen, ShapeableImageView image, LinearLayout option1, LinearLayout option2, LinearLayout option3, ImageView playOption1, ImageView playOption2, ImageView playOption3, TextView tagOption1, TextView tagOption2, TextView tagOption3, TextView translated, ImageView waveOption1, ImageView waveOption2, ImageView waveOption3, TextView word) {
      this.rootView = rootView;
      this.audioUnavailable = audioUnavailable;
      this.iCantListen = iCantListen;
      this.image = image;
      this.option1 = option1;
      this.option2 = option2;
      this.option3 = option3;
      this.playOption1 = playOption1;
      this.playOption2 = playOption2;
      this.playOption3 = playOption3;
      this.tagOption1 = tagOption1;
      this.tagOption2 = tagOption2;
      this.tagOption3 = tagOption3;
      this.translated = translated;
      this.waveOption1 = waveOption1;
      this.waveOption2 = waveOption2;
      this.waveOption3 = waveOption3;
      this.word = word;
   }

   @Override
   public ScrollView getRoot() {
      return this.rootView;
   }

   /**
    * Walks the lookups as a nested chain, where each step sets id before searching. When a lookup
    * returns null, the chain falls through with id still naming that view. For example, if option2
    * is absent, the first five lookups succeed, id is ResourceIds2.option2, and the error reports
    * that name.
    */
   public static LearningChooseVoiceItemBinding bind(View rootView) {
      int id = ResourceIds2.audio_unavailable;
      View view = ViewBindings.findChildViewById(rootView, id);
      if(view != null) {
         // Binding the nested view only needs the child found above, so it runs before the rest of
         // the lookups.
         AudioUnavailableBinding audioUnavailable = AudioUnavailableBinding.bind(view);
         id = ResourceIds2.i_cant_listen;
         // The casts assume each id refers to a view of the declared type; a mismatch throws
         // ClassCastException instead of the missing-view error.
         TextView iCantListen = (TextView)ViewBindings.findChildViewById(rootView, id);
         if(iCantListen != null) {
            id = ResourceIds2.image;
            ShapeableImageView image = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
            if(image != null) {
               id = ResourceIds2.option1;
               LinearLayout option1 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
               if(option1 != null) {
                  id = ResourceIds2.option2;
                  LinearLayout option2 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                  if(option2 != null) {
                     id = ResourceIds2.option3;
                     LinearLayout option3 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                     if(option3 != null) {
                        id = ResourceIds2.play_option1;
                        ImageView playOption1 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if(playOption1 != null) {
                           id = ResourceIds2.play_option2;
                           ImageView playOption2 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                           if(playOption2 != null) {
                              id = ResourceIds2.play_option3;
                              ImageView playOption3 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                              if(playOption3 != null) {
                                 id = ResourceIds2.tag_option1;
                                 TextView tagOption1 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if(tagOption1 != null) {
                                    id = ResourceIds2.tag_option2;
                                    TextView tagOption2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if(tagOption2 != null) {
                                       id = ResourceIds2.tag_option3;
                                       TextView tagOption3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                       if(tagOption3 != null) {
                                          id = ResourceIds2.translated;
                                          TextView translated = (TextView)ViewBindings.findChildViewById(rootView, id);
                                          if(translated != null) {
                                             id = ResourceIds2.wave_option1;
                                             ImageView waveOption1 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                             if(waveOption1 != null) {
                                                id = ResourceIds2.wave_option2;
                                                ImageView waveOption2 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                if(waveOption2 != null) {
                                                   id = ResourceIds2.wave_option3;
                                                   ImageView waveOption3 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                   if(waveOption3 != null) {
                                                      id = ResourceIds2.word;
                                                      TextView word = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                      if(word != null) {
                                                         // Reached only when all seventeen views were found;
                                                         // arguments follow the constructor's order exactly.
                                                         return new LearningChooseVoiceItemBinding((ScrollView)rootView, audioUnavailable, iCantListen, image, option1, option2, option3, playOption1, playOption2, playOption3, tagOption1, tagOption2, tagOption3, translated, waveOption1, waveOption2, waveOption3, word);
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id holds the first view that could not be found
      String resourceName = rootView.getResources().getResourceName(id);
      // getResourceName converts the numeric id into its resource name for the message; the throw
      // is a NullPointerException, matching the null lookup that caused it.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LearningChooseVoiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with parent but attachToRoot false lets the parent supply layout params without
      // the view being added twice.
      View view = inflater.inflate(AppResourceIds.list_item_learning_choose_voice, parent, false);
      // When attachToParent is true, parent must be non-null or addView throws.
      if(attachToParent) {
         parent.addView(view);
      }

      // bind runs after any attach, so if a view is missing the exception is thrown with the view
      // already added to parent.
      return bind(view);
   }
}
