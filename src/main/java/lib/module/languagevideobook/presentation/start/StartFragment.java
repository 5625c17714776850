/*
 * Acts as an entry screen that forwards to the video book home page as soon as its views are set
 * up. The binding is created through InflateBinding. Once initViews has a binding, it navigates
 * with options from buildStartGraph and popUpToInclusive, which pop the back stack up to and
 * including this fragment.
 */
package lib.module.languagevideobook.presentation.start;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentStartBinding;
import unnamed.BaseFragment;
import unnamed.ViewIds5;

public final class StartFragment extends BaseFragment<VideoBookModuleFragmentStartBinding> {

    public StartFragment() {
        super(InflateBinding.INSTANCE);
    }

    public static final Unit popUpToInclusive(PopUpToBuilder popUpTo) {
        // Inclusive makes the popUpTo target itself leave the stack as well, not only the
        // destinations above it.
        popUpTo.setInclusive(true);
        return Unit.INSTANCE;
    }

    public static final Unit buildStartGraph(NavOptionsBuilder navOptions) {
        navOptions.popUpTo(ViewIds5.video_book_moduleStartfragment, builder -> popUpToInclusive(builder));
        return Unit.INSTANCE;
    }

    @Override
    public VideoBookModuleFragmentStartBinding initViews() {
        VideoBookModuleFragmentStartBinding binding = getBinding();
        if (binding != null) {
            // Open the home page and drop this start screen from the back stack.
            FragmentKt.findNavController(this).navigate(ViewIds5.language_video_book_homepagefragment, null,
                    NavOptionsBuilderKt.navOptions(builder -> buildStartGraph(builder)));
            return binding;
        }
        // Without a binding, no navigation happens and the caller gets null.
        return null;
    }
}
