/*
 * Screen that draws edge to edge, pads its root view by the system-bar and display-cutout insets,
 * and keeps an optional ConfigKeys value taken from its launch intent. Companion.start puts the
 * keys under the same extra key that onCreate reads. onCreate then sets the content and attaches
 * ActivityFlow with a callback that ignores the result.
 */
package com.library.ads.langaugebubble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.os.BundleCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.helper.ads.library.core.utils.ConfigKeys;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ActivityFlow;
import unnamed.LanguageBubbleMainBinding;

public final class LanguageBubbleMainActivity extends AppCompatActivity {
   public static final LanguageBubbleMainActivity.Companion companion = new LanguageBubbleMainActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Inflated on first access, which happens in onCreate after super.onCreate, so the layout
    * inflater is ready.
    */
   public final Lazy binding$delegate = LazyKt.lazy(() -> {
      return inflateBinding$lambda$0(LanguageBubbleMainActivity.this);
   });
   /**
    * Stays null when the activity starts without the extra.
    */
   public ConfigKeys configKeys;

   public final LanguageBubbleMainBinding getBinding() {
      return (LanguageBubbleMainBinding)this.binding$delegate.getValue();
   }

   public static LanguageBubbleMainBinding inflateBinding$lambda$0(LanguageBubbleMainActivity activity) {
      return LanguageBubbleMainBinding.inflate(activity.getLayoutInflater());
   }

   public static Unit onCreate$lambda$1(ActivityFlow.Result result) {
      result.getClass();
      return Unit.INSTANCE;
   }

   /**
    * Pads by the union of system-bar and cutout insets and returns CONSUMED, so child views
    * receive no further insets.
    */
   public static WindowInsetsCompat onCreate$lambda$2(View view, WindowInsetsCompat windowInsets) {
      view.getClass();
      windowInsets.getClass();
      Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
      insets.getClass();
      view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
      return WindowInsetsCompat.CONSUMED;
   }

   public final ConfigKeys getConfigKeys() {
      return this.configKeys;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Scrim colour 0 for both light and dark modes leaves the system bars transparent.
      EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0));
      ViewCompat.setOnApplyWindowInsetsListener(this.getBinding().getRoot(), LanguageBubbleMainActivity::onCreate$lambda$2);
      Intent launchIntent = this.getIntent();
      launchIntent.getClass();
      String extraKey = ConfigKeys.CREATOR.extraKey();
      Bundle extras = launchIntent.getExtras();
      Object keys;
      if (extras != null) {
         // Null when the intent has no extras or lacks the key.
         keys = (Parcelable)BundleCompat.getParcelable(extras, extraKey, ConfigKeys.class);
      } else {
         keys = null;
      }

      this.configKeys = (ConfigKeys)keys;
      this.setContentView(this.getBinding().getRoot());
      ActivityFlow.attach(this, result -> onCreate$lambda$1(result));
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The extra is added only for non-null keys; otherwise onCreate leaves configKeys null.
       */
      public final void start(Activity activity, ConfigKeys keys) {
         activity.getClass();
         Intent intent = new Intent(activity, LanguageBubbleMainActivity.class);
         if (keys != null) {
            intent.putExtra(ConfigKeys.CREATOR.extraKey(), (Parcelable)keys);
         }

         activity.startActivity(intent);
      }
   }
}
