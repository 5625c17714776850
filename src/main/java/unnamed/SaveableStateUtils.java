/*
 * Connects a state registry to the platform SavedStateRegistry. It decides which values may be
 * saved, restores earlier state from a Bundle and registers a provider that writes the current
 * state back. Saved data is a map from string keys to lists, stored in a Bundle as parcelable
 * array lists. The returned holder carries a callback that unregisters the provider only when this
 * call had registered it.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SaveableStateUtils {
    /**
     * canBeSaved accepts any value that is an instance of one of these types.
     */
    public static final Class[] SAVEABLE_TYPES = {Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class, SizeF.class};

    public static final boolean canBeSaved(Object value) {
        if (value instanceof TypedValue2) {
            // A wrapped value passes only when its type is one of these three policies, and then
            // its inner value is checked recursively. A null inner value counts as saveable.
            if (!(((TypedValue2) value).getType() == ValueType.neverEqual() || ((TypedValue2) value).getType() == ValueType.structural() || ((TypedValue2) value).getType() == ValueType.referential())) {
                return false;
            }
            Object value2 = ((TypedValue2) value).getValue();
            if (value2 == null) {
                return true;
            }
            return canBeSaved(value2);
        } else if ((value instanceof Marker) && (value instanceof Serializable)) {
            return false;
        } else {
            // isInstance is false for null, so a null value falls through to false.
            for (Class type : SAVEABLE_TYPES) {
                if (type.isInstance(value)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final SaveableStateHolder rememberFromView(View view, SavedStateOwner owner) {
        ViewParent parent = view.getParent();
        // The view must have a parent that is a View, otherwise the cast or getTag fails.
        View parent2 = (View) parent;
        // The saveable id is read from the parent view's tag, falling back to the parent's id.
        Object saveableId = parent2.getTag(ViewIds.compose_view_saveable_id_tag);
        String key = saveableId instanceof String ? (String) saveableId : null;
        if (key == null) {
            // Without a string tag the key is the parent's numeric id as decimal text, e.g.
            // "2131230720".
            key = String.valueOf(parent2.getId());
        }
        return SaveableStateUtils.rememberSaveableHolder(key, owner);
    }

    public static final SaveableStateHolder rememberSaveableHolder(String id, SavedStateOwner owner) {
        // The prefix keeps these keys apart from other providers in the same registry.
        final String key = "SaveableStateRegistry:" + id;
        SavedStateRegistry registry = owner.getSavedStateRegistry();
        // Restored state under this key, if present, seeds the new registry state.
        Bundle bundle = registry.consumeRestoredState(key);
        Map restoredState = bundle != null ? SaveableStateUtils.bundleToMap(bundle) : null;
        final RegistryState registryState = SaveableStateHelper.create(restoredState, SaveableStateUtils::isSaveable);
        boolean registered = false;
        // A provider is registered only when none exists under the key. A rejected registration is
        // swallowed and leaves registered false.
        if (registry.getProvider(key) == null) {
            try {
                registry.registerProvider(key, () -> SaveableStateUtils.toBundle(registryState));
                registered = true;
            } catch (IllegalArgumentException e) {
            }
        }
        final boolean wasRegistered = registered;
        // Capturing the flag means disposing the holder never removes a provider that some other
        // caller registered.
        return new SaveableStateHolder(registryState, () -> SaveableStateUtils.unregisterIfRegistered(wasRegistered, registry, key));
    }

    public static Unit unregisterIfRegistered(boolean wasRegistered, SavedStateRegistry registry, String key) {
        if (wasRegistered) {
            registry.unregisterProvider(key);
        }
        return Unit.INSTANCE;
    }

    public static final Bundle mapToBundle(Map map) {
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            List values = (List) entry.getValue();
            // A Bundle stores only ArrayList, so other lists are copied into one.
            ArrayList arrayList = values instanceof ArrayList ? (ArrayList) values : new ArrayList<>((Collection) values);
            bundle.putParcelableArrayList(key, arrayList);
        }
        return bundle;
    }

    public static final Map bundleToMap(Bundle bundle) {
        // A LinkedHashMap keeps the keys in the order the Bundle returns them.
        Map map = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            ArrayList parcelableArrayList = bundle.getParcelableArrayList(key);
            map.put(key, parcelableArrayList);
        }
        return map;
    }

    public static boolean isSaveable(Object value) {
        return SaveableStateUtils.canBeSaved(value);
    }

    public static Bundle toBundle(RegistryState registryState) {
        return SaveableStateUtils.mapToBundle(registryState.save());
    }
}
