package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Holds the lazily created component of a fragment.
 */
public class FragmentComponentHolder implements ComponentManager {

    public final Fragment fragment;

    /**
     * Called with the fragment right before the component is created; does nothing by default.
     */
    public void onAttachFragment(Fragment fragment) {

    }

    public volatile Object component;
    public final Object lock = new Object();

    public FragmentComponentHolder(Fragment frag) {
        fragment = frag;
    }

    @Override
    public Object getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }

        return component;
    }

    private Object createComponent() {
        Preconditions.checkNotNull(
                fragment.getHost(),
                "Hilt Fragments must be attached before creating the component.");
        Preconditions.checkState(
                fragment.getHost() instanceof GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                fragment.getHost().getClass());
        onAttachFragment(fragment);
        return ((ComponentEntryPoint)
                EntryPoints.get(fragment.getHost(), ComponentEntryPoint.class))
                .getComponentBuilder()
                .fragment(fragment)
                .build();
    }

    /** Wraps the given context together with the fragment. */
    public static ContextWrapper wrapContext(Context base, Fragment fragment) {
        return new FragmentContextWrapper(base, fragment);
    }

    public static ContextWrapper wrapInflater(LayoutInflater base, Fragment fragment) {
        return new FragmentContextWrapper(base, fragment);
    }

    /** Unwraps context wrappers until an Activity or a context that is no wrapper is reached. */
    public static final Context findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return context;
    }

    /** Entry point that provides the fragment component builder. */
    public interface ComponentEntryPoint {
        FragmentComponentBuilder getComponentBuilder();
    }
}
