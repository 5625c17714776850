package lib.module.languagevideobook.presentation.start;

import androidx.navigation.fragment.FragmentKt;

import unnamed.BaseFragment;
import unnamed.NavOptionsBuilder;
import unnamed.NavOptionsBuilders;
import unnamed.PopUpToBuilder;
import unnamed.StartBinding;
import unnamed.Unit;
import unnamed.ViewIds5;

/**
 * Entry screen of the video book module. Once the binding exists, it forwards straight to the home
 * page.
 */
public final class StartFragment extends BaseFragment<StartBinding> {

    public StartFragment() {
        super(InflateBinding.INSTANCE);
    }

    public static final Unit popUpToInclusive(PopUpToBuilder popUpTo) {
        // An inclusive pop also removes the start fragment itself, so going back from home does
        // not return here.
        popUpTo.setInclusive(true);
        return Unit.INSTANCE;
    }

    public static final Unit buildStartGraph(NavOptionsBuilder navOptions) {
        navOptions.popUpTo(ViewIds5.video_book_moduleStartfragment, builder -> popUpToInclusive((PopUpToBuilder) builder));
        return Unit.INSTANCE;
    }

    @Override
    public StartBinding bindHome() {
        StartBinding binding = (StartBinding) getBinding();
        // Without a binding, no navigation happens and null is returned.
        if (binding != null) {
            // Open the home page and drop this start screen from the back stack.
            FragmentKt.findNavController(this).navigate(ViewIds5.language_video_book_homepagefragment, null,
                    NavOptionsBuilders.navOptions(builder -> buildStartGraph((NavOptionsBuilder) builder)));
            return binding;
        }
        return null;
    }
}
