/*
 * Adapts the static binding inflate call to the Function1 interface: invoke casts its single
 * argument to LayoutInflater, forwards it and returns the new binding.
 */
package lib.module.languagevideobook.presentation.start;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentStartBinding;

// Function reference to VideoBookModuleFragmentStartBinding.inflate, passed to the base fragment to create the view binding.
public final class InflateBinding extends FunctionReferenceImpl implements Function1 {

    public static final InflateBinding INSTANCE = new InflateBinding();

    public InflateBinding() {
        // The arguments describe the referenced method: arity 1, owning class, method name and JVM
        // signature.
        super(1, VideoBookModuleFragmentStartBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Llib/module/languagevideobook/databinding/VideoBookModuleFragmentStartBinding;", 0);
    }

    public final VideoBookModuleFragmentStartBinding inflate(LayoutInflater inflater) {
        return VideoBookModuleFragmentStartBinding.inflate(inflater);
    }

    @Override
    public Object invoke(Object object) {
        // An argument that is not a LayoutInflater fails here with ClassCastException.
        return inflate((LayoutInflater) object);
    }
}
