package lib.module.languagevideobook.presentation.start;

import android.view.LayoutInflater;

import unnamed.Action;
import unnamed.FunctionReferenceAdapter;
import unnamed.StartBinding;

// Function reference to StartBinding.inflate, passed to the base fragment to create the view binding.
public final class InflateBinding extends FunctionReferenceAdapter implements Action {

    public static final InflateBinding INSTANCE = new InflateBinding();

    public InflateBinding() {
        // Arity 1, the owner class, the name and the signature string describe
        // inflate(LayoutInflater) below and must stay in step with it.
        super(1, StartBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Llib/module/languagevideobook/databinding/VideoBookModuleFragmentStartBinding;", 0);
    }

    public final StartBinding inflate(LayoutInflater inflater) {
        return StartBinding.inflate(inflater);
    }

    @Override
    public Object invoke(Object object) {
        // The single argument must be a LayoutInflater; anything else fails the cast.
        return inflate((LayoutInflater) object);
    }
}
