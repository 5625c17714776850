/*
 * Wires the app's objects as nested scopes: a root component built from three modules, a retained
 * component under it, activity components under that, and view-model and fragment components under
 * an activity. Each scope keeps references to its parents. It creates objects through a
 * SwitchingProvider whose integer id selects one constructor or factory call. That provider reads
 * its dependencies from the parent's provider fields only when get() runs. Root bindings (word
 * database, WordsDao, LanguageManager, Gson, Api, AppDatabase, CoreDao, CoreRepository) are read
 * by every lower scope. Each scope comes from its parent's builder, which must be given its
 * required argument before build().
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.velberel.module.libraryconversationlingo.ConversationLingo;
import com.velberel.module.libraryconversationlingo.ui.ConversationFragment;
import com.velberel.module.libraryconversationlingo.ui.DialogListFragment;
import com.google.common.collect.m;
import com.google.gson.Gson;
import com.landelor.tenminuteenglish.speakanewlanguage.App;
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.WordsDatabase;
import com.landelor.tenminuteenglish.speakanewlanguage.data.remote.Api;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.categories.CategoriesFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.categories.CategorySummaryFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.categories.NotificationListFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.fastrepeat.FastRepeatFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.fastrepeat.FastRepeatViewModel;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.history.HistoryFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.history.HistoryViewModel;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.history.HistoryWordsFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.learning.LearningChooseFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.learning.LearningChooseVoiceFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.learning.LearningVoiceFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.learning.LearningWriteFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.practice.PracticeFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.ReminderActivity;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.ReminderSettingsActivity;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.ReminderTimeFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.settings.SettingsFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.welcome.WelcomeFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.words.WordsChooseFragment;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.words.WordsSummaryFragment;

import java.util.Map;
import java.util.Set;

import lib.module.core.database.AppDatabase;

public abstract class AppComponent {
    /**
     * Callers set the application module on the returned builder and then call build() to get the
     * root component.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {
        /**
         * The only module that build() passes to checkBuilderRequirement; it supplies the Context
         * and Application that several bindings use.
         */
        public ApplicationContextProvider appModule;

        public DataModule dataModule;

        /**
         * Holds a NetworkModule despite its name; it feeds the Gson binding (id 4) and the Api
         * binding (id 3).
         */
        public NetworkModule viewModelModule;

        public AppComponentBuilder() {
        }

        /**
         * An unset dataModule or viewModelModule is replaced by a fresh default instance, so a
         * caller needs to supply only appModule; values already placed in these public fields are
         * kept as given.
         */
        public SingletonComponent build() {
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextProvider.class);
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (viewModelModule == null) {
                this.viewModelModule = new NetworkModule();
            }
            return new AppComponentImpl(appModule, dataModule, viewModelModule);
        }

        public AppComponentBuilder setAppModule(ApplicationContextProvider appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    public static final class AppComponentImpl extends SingletonComponent {
        public final ApplicationContextProvider appModule;

        public final DataModule dataModule;

        /**
         * Self-reference handed to every SwitchingProvider and child builder; field initializers
         * run before the constructor body, so it is already set when initialize() creates the
         * providers.
         */
        public final AppComponentImpl appComponentImpl = this;

        public final NetworkModule viewModelModule;

        public AppComponentImpl(ApplicationContextProvider appModule,
                                DataModule dataModule, NetworkModule viewModelModule) {

            // Providers read the modules from these fields when get() runs, not from
            // initialize()'s parameters, so the fields must be set before any provider is used.
            this.dataModule = dataModule;
            this.appModule = appModule;
            this.viewModelModule = viewModelModule;
            initialize(appModule, dataModule, viewModelModule);

        }

        /**
         * Provider id 1: the WordsDatabase built from dataModule and the app Context.
         */
        public Provider wordsDatabaseProvider;

        /**
         * Despite its name, holds provider id 0, the WordsDao taken from the WordsDatabase; most
         * view models and many fragments receive it.
         */
        public Provider dispatcherProvider;

        /**
         * Provider id 2: the LanguageManager, which getLanguageManager(), injectApp() and every
         * fragment inject helper read.
         */
        public Provider repositoryProvider;

        /**
         * Provider id 4: the Gson instance from the network module, needed by the Api binding.
         */
        public Provider gsonProvider;

        /**
         * Despite its name, holds the Api binding (id 3), which is built from the network module
         * and the Gson from gsonProvider.
         */
        public Provider preferencesProvider;

        /**
         * Provider id 7: the AppDatabase built from the app Context alone, separate from the
         * WordsDatabase.
         */
        public Provider appDatabaseProvider;

        /**
         * Despite its name, holds the CoreDao (id 6) read from the AppDatabase.
         */
        public Provider networkProvider;

        /**
         * Despite its name, holds the CoreRepository (id 5) built on the CoreDao; only
         * UserViewModel reads it here.
         */
        public Provider apiProvider;

        @Override
        public Set<Boolean> getExtraModules() {
            return m.w();
        }

        @Override
        public LanguageManager getLanguageManager() {
            // Resolves the chain id 2 → id 0 → id 1: the LanguageManager needs the WordsDao, which
            // needs the WordsDatabase, which needs the Context from appModule.
            return (LanguageManager) repositoryProvider.get();
        }

        @Override
        public void inject(App myApplication) {
            // App receives its fields through injectApp, which returns the same object it was
            // given.
            injectApp(myApplication);
        }

        @Override
        public RetainedBuilder getRetainedComponentBuilder() {
            // Each call returns a new builder bound to this root; its saved-state holder must be
            // set before build().
            return new RetainedComponentBuilder(appComponentImpl);
        }

        /**
         * Only wraps each SwitchingProvider in DoubleCheck.provider; no binding object is created
         * here. The bindings depend on one another, but each dependency is read at get() time, so
         * the assignment order is free as long as every field is set before the first get(). Ids
         * do not follow field order; dispatcherProvider uses id 0 yet is assigned second.
         */
        public final void initialize(final ApplicationContextProvider appModule,
                                     final DataModule dataModule, final NetworkModule viewModelModule) {
            this.wordsDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<WordsDatabase>(appComponentImpl, 1));
            this.dispatcherProvider = DoubleCheck.provider(new SwitchingProvider<WordsDao>(appComponentImpl, 0));
            this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<LanguageManager>(appComponentImpl, 2));
            this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponentImpl, 4));
            this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<Api>(appComponentImpl, 3));
            this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(appComponentImpl, 7));
            this.networkProvider = DoubleCheck.provider(new SwitchingProvider<CoreDao>(appComponentImpl, 6));
            this.apiProvider = DoubleCheck.provider(new SwitchingProvider<CoreRepository>(appComponentImpl, 5));

        }

        /**
         * Injects the WordsDao first and then the LanguageManager. Getting the LanguageManager
         * also calls dispatcherProvider, so both injected values come from the same WordsDao
         * provider.
         */
        public final App injectApp(App myApplication) {
            AppInjector.injectWordsDao(myApplication, (WordsDao) dispatcherProvider.get());
            AppInjector.injectLanguageManager(myApplication, (LanguageManager) repositoryProvider.get());
            return myApplication;
        }

        // Creates the singleton binding selected by id.
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final AppComponentImpl appComponentImpl;

            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case fetches its dependencies through the root's provider fields at call
                // time, so the ids form a dependency graph: 0 needs 1, 2 needs 0, 3 needs 4, 5
                // needs 6, and 6 needs 7. Ids 1, 4 and 7 depend only on modules. Any id without a
                // case raises AssertionError, so adding a binding means adding both a case here
                // and a provider in initialize().
                switch (id) {
                    case 0:
                        return (T) WordsDaoFactory.provide(appComponentImpl.dataModule,
                                (WordsDatabase) appComponentImpl.wordsDatabaseProvider.get());
                    case 1:
                        // Both database bindings (ids 1 and 7) call ContextFactory.provide with
                        // appModule on each construction rather than caching a Context here.
                        return (T) WordsDatabaseFactory.provide(appComponentImpl.dataModule,
                                ContextFactory.provide(appComponentImpl.appModule));
                    case 2:
                        // The LanguageManager is the only root binding that is built with new
                        // directly instead of through a factory.
                        return (T) new LanguageManager(ContextFactory.provide(appComponentImpl.appModule), (WordsDao) appComponentImpl.dispatcherProvider.get());
                    case 3:
                        // Takes the network module from the viewModelModule field, together with
                        // the Gson produced by case 4.
                        return (T) ApiFactory.provide(appComponentImpl.viewModelModule, (Gson) appComponentImpl.gsonProvider.get());
                    case 4:
                        return (T) GsonFactory.provide(appComponentImpl.viewModelModule);
                    case 5:
                        // Id 5 sits on top of the chain 5 → 6 → 7, so the first CoreRepository
                        // request builds the AppDatabase and the CoreDao as well.
                        return (T) CoreRepositoryFactory.provide((CoreDao) appComponentImpl.networkProvider.get());
                    case 6:
                        return (T) CoreDaoFactory.provide((AppDatabase) appComponentImpl.appDatabaseProvider.get());
                    case 7:
                        return (T) AppDatabaseFactory.provide(ContextFactory.provide(appComponentImpl.appModule));
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    public static final class RetainedComponentBuilder implements RetainedBuilder {
        public final AppComponentImpl appComponentImpl;

        /**
         * Required: build() passes it to checkBuilderRequirement before creating the retained
         * component.
         */
        public SavedStateHolder savedStateRegistry;

        public RetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public RetainedComponentBuilder setSavedStateRegistry(SavedStateHolder savedStateRegistry) {
            this.savedStateRegistry = Preconditions.checkNotNull(savedStateRegistry);
            return this;
        }

        @Override
        public RetainedComponent build() {
            Preconditions.checkBuilderRequirement(savedStateRegistry, SavedStateHolder.class);
            return new RetainedComponentImpl(appComponentImpl, savedStateRegistry);
        }
    }

    /**
     * Retained scope under the root; it holds one binding, the RetainedLifecycle, and passes the
     * root and itself to every activity builder.
     */
    public static final class RetainedComponentImpl extends RetainedComponent {
        public final AppComponentImpl appComponentImpl;

        public final RetainedComponentImpl retainedComponentImpl = this;

        public RetainedComponentImpl(AppComponentImpl appComponentImpl,
                                     SavedStateHolder savedStateRegistry) {
            this.appComponentImpl = appComponentImpl;

            // The saved-state holder goes only to initialize(); this component stores just the
            // root reference.
            initialize(savedStateRegistry);
        }

        public Provider factoryProvider;

        @Override
        public ActivityBuilder getActivityComponentBuilder() {
            // Every call makes a new activity builder, and each activity built from it shares this
            // retained component and the root.
            return new ActivityComponentBuilder(appComponentImpl, retainedComponentImpl);
        }

        @Override
        public RetainedLifecycle getFactory() {
            // Returns the object from provider id 0, which comes from
            // RetainedLifecycleFactory.provide(), cast to RetainedLifecycle.
            return (RetainedLifecycle) factoryProvider.get();
        }

        public final void initialize(final SavedStateHolder savedStateRegistry) {
            // Wrapped in DoubleCheck.provider like the root bindings, in contrast to the unwrapped
            // view-model providers.
            this.factoryProvider = DoubleCheck.provider(new SwitchingProvider<RetainedLifecycle>(appComponentImpl, retainedComponentImpl, 0));
        }

        public static final class SwitchingProvider<T> implements Provider<T> {
            public final AppComponentImpl appComponentImpl;

            public final RetainedComponentImpl retainedComponentImpl;

            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentImpl,
                                     RetainedComponentImpl retainedComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.retainedComponentImpl = retainedComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Only id 0 exists in this scope; any other id raises AssertionError.
                switch (id) {
                    case 0:
                        return (T) RetainedLifecycleFactory.provide();
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    public static final class ActivityComponentBuilder implements ActivityBuilder {
        public final AppComponentImpl appComponentImpl;

        public final RetainedComponentImpl retainedComponentImpl;

        /**
         * Required: build() passes it to checkBuilderRequirement before creating the activity
         * component.
         */
        public Activity activity;

        public ActivityComponentBuilder(AppComponentImpl appComponentImpl,
                                        RetainedComponentImpl retainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The new activity component keeps only the root and retained references; the Activity
            // itself is not stored on it.
            return new ActivityComponentImpl(appComponentImpl, retainedComponentImpl, activity);
        }
    }

    public static final class ActivityComponentImpl extends ActivityComponent {
        public final AppComponentImpl appComponentImpl;

        public final RetainedComponentImpl retainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl = this;

        public ActivityComponentImpl(AppComponentImpl appComponentImpl,
                                     RetainedComponentImpl retainedComponentImpl, Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;

        }

        @Override
        public ViewModelFactories.Factory getHiltViewModelFactory() {
            // Pairs the class-keyed factory map with a fresh ViewModelComponentBuilder that shares
            // this activity's root and retained components. Both the map and the builder are
            // created anew on every call. Each view-model component later built from that builder
            // needs its own SavedStateHandle and owner.
            return ViewModelFactoryMaker.create(createViewModelFactories(), new ViewModelComponentBuilder(appComponentImpl, retainedComponentImpl));
        }

        @Override
        public FragmentBuilder getFragmentComponentBuilder() {
            return new FragmentComponentBuilder(appComponentImpl, retainedComponentImpl, activityComponentImpl);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
        }

        @Override
        public void injectConversationLingo(ConversationLingo lingo) {

        }

        @Override
        public void injectReminderActivity(ReminderActivity activity) {

        }

        @Override
        public void injectReminderSettingsActivity(ReminderSettingsActivity activity) {

        }

        public Map<String, Object> createViewModelFactories() {
            return KeyMaps.wrap(createViewModelFactoryMap());
        }

        /**
         * Lists one ClassKey per view model, each valued by its KeyFactory's provide(). These
         * twelve entries mirror, in the same order, the twelve BindingKey entries in
         * ViewModelComponentImpl.createViewModelMap. A new view model therefore needs an entry in
         * both maps plus a case in that component's SwitchingProvider.
         */
        public com.google.common.collect.j<String,Object> createViewModelFactoryMap() {
            com.google.common.collect.j.a<String, Object> builder = com.google.common.collect.j.e(12);
            builder.g(LanguageWordsViewModelClassKey.KEY, LanguageWordsViewModelKeyFactory.provide());
            builder.g(FastRepeatViewModelClassKey.KEY, FastRepeatViewModelKeyFactory.provide());
            builder.g(HistoryViewModelClassKey.KEY, HistoryViewModelKeyFactory.provide());
            builder.g(LanguageViewModelClassKey.KEY, LanguageViewModelKeyFactory.provide());
            builder.g(ContentLoaderClassKey.KEY, ContentLoaderKeyFactory.provide());
            builder.g(SpeechViewModelClassKey.KEY, SpeechViewModelKeyFactory.provide());
            builder.g(TranslationViewModelClassKey.KEY, TranslationViewModelKeyFactory.provide());
            builder.g(WeekRepositoryClassKey.KEY, WeekRepositoryKeyFactory.provide());
            builder.g(SettingsViewModelClassKey.KEY, SettingsViewModelKeyFactory.provide());
            builder.g(WelcomeViewModelClassKey.KEY, WelcomeViewModelKeyFactory.provide());
            builder.g(UserViewModelClassKey.KEY, UserViewModelKeyFactory.provide());
            builder.g(WordsSummaryViewModelClassKey.KEY, WordsSummaryViewModelKeyFactory.provide());
            return builder.a();
        }


    }

    public static final class ViewModelComponentBuilder implements ViewModelBuilder {
        public final AppComponentImpl appComponentImpl;

        public final RetainedComponentImpl retainedComponentImpl;

        /**
         * Required before build(), together with owner; it becomes the handle passed to
         * LanguageViewModel and WordsSummaryViewModel.
         */
        public SavedStateHandle savedStateHandle;

        public ViewModelLifecycle owner;

        public ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
                                         RetainedComponentImpl retainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder setOwner(ViewModelLifecycle owner) {
            this.owner = Preconditions.checkNotNull(owner);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(owner, ViewModelLifecycle.class);
            // Each build() makes a new view-model component, so view models in different
            // components never share a SavedStateHandle.
            return new ViewModelComponentImpl(appComponentImpl, retainedComponentImpl, savedStateHandle, owner);
        }
    }


    /**
     * One instance per view-model scope; it keeps the SavedStateHandle because SwitchingProvider
     * ids 3 and 11 pass it into their view models.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponent {
        public final AppComponentImpl appComponentImpl;

        public final RetainedComponentImpl retainedComponentImpl;

        public final ViewModelComponentImpl viewModelComponentImpl = this;

        public final SavedStateHandle savedStateHandle;

        public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                                      RetainedComponentImpl retainedComponentImpl,
                                      SavedStateHandle savedStateHandleParam, ViewModelLifecycle ownerParam) {

            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            this.savedStateHandle = savedStateHandleParam;

            initialize(savedStateHandleParam, ownerParam);

        }

        /**
         * Provider names do not always match what they build: practice builds
         * LanguageWordsViewModel (id 0), learning builds LanguageViewModel (id 3), chooseWords
         * builds ContentLoader (id 4), words builds TranslationViewModel (id 6), and notification
         * builds WeekRepository (id 7).
         */
        public Provider practiceViewModelProvider;

        public Provider fastRepeatViewModelProvider;

        public Provider historyViewModelProvider;

        public Provider learningViewModelProvider;

        public Provider chooseWordsViewModelProvider;

        public Provider speechViewModelProvider;

        public Provider wordsViewModelProvider;

        public Provider notificationViewModelProvider;

        public Provider settingsViewModelProvider;

        public Provider welcomeViewModelProvider;

        public Provider userViewModelProvider;

        public Provider wordsSummaryViewModelProvider;

        @Override
        public Map<String, Provider> getViewModelMap() {
            // Rebuilt from the current provider fields on each call, so it must not be called
            // before initialize() has run.
            return KeyMaps.wrap(createViewModelMap());
        }

        @Override
        public Map<String, Object> getEmptyViewModelMap() {
            return com.google.common.collect.j.o();
        }

        /**
         * Maps each BindingKey to its provider. Worked example: a lookup with
         * WordsSummaryViewModelBindingKey.KEY yields wordsSummaryViewModelProvider. Its id 11
         * builds WordsSummaryViewModel from the LanguageManager, the WordsDao and this component's
         * SavedStateHandle.
         */
        public com.google.common.collect.j<String, Provider> createViewModelMap() {
            com.google.common.collect.j.a<String, Provider> builder = com.google.common.collect.j.e(12);
            builder.g(LanguageWordsViewModelBindingKey.KEY, practiceViewModelProvider);
            builder.g(FastRepeatViewModelBindingKey.KEY, fastRepeatViewModelProvider);
            builder.g(HistoryViewModelBindingKey.KEY, historyViewModelProvider);
            builder.g(LanguageViewModelBindingKey.KEY, learningViewModelProvider);
            builder.g(ContentLoaderBindingKey.KEY, chooseWordsViewModelProvider);
            builder.g(SpeechViewModelBindingKey.KEY, speechViewModelProvider);
            builder.g(TranslationViewModelBindingKey.KEY, wordsViewModelProvider);
            builder.g(WeekRepositoryBindingKey.KEY, notificationViewModelProvider);
            builder.g(SettingsViewModelBindingKey.KEY, settingsViewModelProvider);
            builder.g(WelcomeViewModelBindingKey.KEY, welcomeViewModelProvider);
            builder.g(UserViewModelBindingKey.KEY, userViewModelProvider);
            builder.g(WordsSummaryViewModelBindingKey.KEY, wordsSummaryViewModelProvider);
            return builder.a();
        }

        /**
         * Unlike the root bindings, these providers are not wrapped in DoubleCheck.provider, so
         * every get() constructs a new view model. Their LanguageManager, WordsDao and other root
         * dependencies still come from the root's providers.
         */
        public final void initialize(final SavedStateHandle savedStateHandle, final ViewModelLifecycle owner) {
            this.practiceViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 0);
            this.fastRepeatViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 1);
            this.historyViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 2);
            this.learningViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 3);
            this.chooseWordsViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 4);
            this.speechViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 5);
            this.wordsViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 6);
            this.notificationViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 7);
            this.settingsViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 8);
            this.welcomeViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 9);
            this.userViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 10);
            this.wordsSummaryViewModelProvider = new SwitchingProvider<Object>(appComponentImpl, retainedComponentImpl, viewModelComponentImpl, 11);

        }

        public static final class SwitchingProvider<T> implements Provider<T> {
            public final AppComponentImpl appComponentImpl;

            public final RetainedComponentImpl retainedComponentImpl;

            public final ViewModelComponentImpl viewModelComponentImpl;

            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentImpl,
                                     RetainedComponentImpl retainedComponentImpl,
                                     ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.retainedComponentImpl = retainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Ids 5 and 8 take no dependencies. Id 9 receives the Application rather than a
                // Context. Id 7 receives the app Context alongside the LanguageManager and the
                // WordsDao. Id 10 is the only one using the root's CoreRepository, so it pulls
                // root bindings 5, 6 and 7 into being. Unknown ids raise AssertionError.
                switch (id) {
                    case 0:
                        return (T) new LanguageWordsViewModel((LanguageManager) appComponentImpl.repositoryProvider.get(), (Api) appComponentImpl.preferencesProvider.get(), (WordsDao) appComponentImpl.dispatcherProvider.get());
                    case 1:
                        return (T) new FastRepeatViewModel((LanguageManager) appComponentImpl.repositoryProvider.get(), (WordsDao) appComponentImpl.dispatcherProvider.get());
                    case 2:
                        return (T) new HistoryViewModel((LanguageManager) appComponentImpl.repositoryProvider.get(), (WordsDao) appComponentImpl.dispatcherProvider.get());
                    case 3:
                        // LanguageViewModel and the LanguageWordsViewModel in case 0 both take the
                        // Api (root id 3). Reading it builds the Gson (root id 4) first.
                        return (T) new LanguageViewModel((LanguageManager) appComponentImpl.repositoryProvider.get(), (Api) appComponentImpl.preferencesProvider.get(), (WordsDao) appComponentImpl.dispatcherProvider.get(), viewModelComponentImpl.savedStateHandle);
                    case 4:
                        return (T) new ContentLoader((LanguageManager) appComponentImpl.repositoryProvider.get(), (WordsDao) appComponentImpl.dispatcherProvider.get());
                    case 5:
                        return (T) new SpeechViewModel();
                    case 6:
                        return (T) new TranslationViewModel((LanguageManager) appComponentImpl.repositoryProvider.get(), (WordsDao) appComponentImpl.dispatcherProvider.get());
                    case 7:
                        return (T) new WeekRepository(ContextFactory.provide(appComponentImpl.appModule), (LanguageManager) appComponentImpl.repositoryProvider.get(), (WordsDao) appComponentImpl.dispatcherProvider.get());
                    case 8:
                        return (T) new SettingsViewModel();
                    case 9:
                        return (T) new WelcomeViewModel(ApplicationFactory.provide(appComponentImpl.appModule));
                    case 10:
                        return (T) new UserViewModel((CoreRepository) appComponentImpl.apiProvider.get());
                    case 11:
                        return (T) new WordsSummaryViewModel((LanguageManager) appComponentImpl.repositoryProvider.get(), (WordsDao) appComponentImpl.dispatcherProvider.get(), viewModelComponentImpl.savedStateHandle);
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    public static final class FragmentComponentBuilder implements FragmentBuilder {
        public final AppComponentImpl appComponentImpl;

        public final RetainedComponentImpl retainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        /**
         * Required: build() passes it to checkBuilderRequirement before creating the fragment
         * component.
         */
        public Fragment fragment;

        public FragmentComponentBuilder(AppComponentImpl appComponentImpl,
                                        RetainedComponentImpl retainedComponentImpl,
                                        ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilder setFragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, retainedComponentImpl, activityComponentImpl, fragment);
        }
    }

    /**
     * Fragment scope that adds no bindings of its own. It writes root bindings into fragments
     * through per-fragment Injector helpers and takes view-model factories from its activity.
     */
    public static final class FragmentComponentImpl extends FragmentComponent {
        public final AppComponentImpl appComponentImpl;

        public final RetainedComponentImpl retainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        public final FragmentComponentImpl fragmentComponentImpl = this;

        public FragmentComponentImpl(AppComponentImpl appComponentImpl,
                                     RetainedComponentImpl retainedComponentImpl,
                                     ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;

        }

        @Override
        public ViewModelFactories.Factory getHiltViewModelFactory() {
            // Delegates to the owning activity's factory, so fragments get the same view-model key
            // set as their activity; that factory is rebuilt on each call.
            return activityComponentImpl.getHiltViewModelFactory();
        }

        @Override
        public void injectTts(TtsFragment tTSFragment) {
        }

        /**
         * The public inject methods forward to the matching injectXFragment helper further down,
         * where the fields are written.
         */
        @Override
        public void injectLanguageChooser(LanguageChooserFragment fragment) {
            injectLanguageChooserFragment(fragment);
        }

        @Override
        public void injectFastRepeat(FastRepeatFragment fragment) {
            injectFastRepeatFragment(fragment);
        }

        @Override
        public void injectLearningChoose(LearningChooseFragment fragment) {
            injectLearningChooseFragment(fragment);
        }

        @Override
        public void injectHistory(HistoryFragment fragment) {
            injectHistoryFragment(fragment);
        }

        @Override
        public void injectLanguageSheet(LanguageSheetFragment fragment) {
            injectLanguageSheetFragment(fragment);
        }

        @Override
        public void injectHistoryWords(HistoryWordsFragment fragment) {
            injectHistoryWordsFragment(fragment);
        }

        @Override
        public void injectLearningChooseVoice(LearningChooseVoiceFragment fragment) {
            injectLearningChooseVoiceFragment(fragment);
        }

        @Override
        public void injectWelcome(WelcomeFragment fragment) {
            injectWelcomeFragment(fragment);
        }

        @Override
        public void injectDialogList(DialogListFragment fragment) {

        }

        @Override
        public void injectLearningVoice(LearningVoiceFragment fragment) {
            injectLearningVoiceFragment(fragment);
        }

        @Override
        public void injectNotificationList(NotificationListFragment fragment) {
            injectNotificationListFragment(fragment);
        }

        @Override
        public void injectSettings(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        @Override
        public void injectLearningWrite(LearningWriteFragment fragment) {
            injectLearningWriteFragment(fragment);
        }

        @Override
        public void injectCategories(CategoriesFragment fragment) {
            injectCategoriesFragment(fragment);
        }

        @Override
        public void injectWordsChoose(WordsChooseFragment fragment) {
            injectWordsChooseFragment(fragment);
        }

        @Override
        public void injectCategorySummary(CategorySummaryFragment fragment) {
            injectCategorySummaryFragment(fragment);
        }

        @Override
        public void injectConversation(ConversationFragment fragment) {

        }

        @Override
        public void injectWordsSummary(WordsSummaryFragment fragment) {
            injectWordsSummaryFragment(fragment);
        }

        @Override
        public void injectPractice(PracticeFragment fragment) {
            injectPracticeFragment(fragment);
        }

        @Override
        public void injectReminderTime(ReminderTimeFragment fragment) {

        }

        /**
         * Each helper calls get() on the root providers for every field it writes and returns the
         * same instance it was given.
         */
        public final LanguageChooserFragment injectLanguageChooserFragment(LanguageChooserFragment instance) {
            LanguageChooserFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        /**
         * LanguageSheet, CategorySummary, HistoryWords and Settings are the four fragments that
         * receive both the LanguageManager and the WordsDao; the other helpers write only the
         * LanguageManager.
         */
        public final LanguageSheetFragment injectLanguageSheetFragment(LanguageSheetFragment instance) {
            LanguageSheetFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            LanguageSheetFragmentInjector.injectWordsDao(instance,
                    (WordsDao) appComponentImpl.dispatcherProvider.get());
            return instance;
        }

        public final CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
            CategoriesFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final CategorySummaryFragment injectCategorySummaryFragment(CategorySummaryFragment instance) {
            CategorySummaryFragmentInjector.injectWordsDao(instance,
                    (WordsDao) appComponentImpl.dispatcherProvider.get());
            CategorySummaryFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final FastRepeatFragment injectFastRepeatFragment(FastRepeatFragment instance) {
            FastRepeatFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final HistoryFragment injectHistoryFragment(HistoryFragment instance) {
            HistoryFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final HistoryWordsFragment injectHistoryWordsFragment(HistoryWordsFragment instance) {
            HistoryWordsFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            HistoryWordsFragmentInjector.injectWordsDao(instance,
                    (WordsDao) appComponentImpl.dispatcherProvider.get());
            return instance;
        }

        /**
         * The four learning fragments all go through
         * LearningFragmentInjector.injectLanguageManager instead of per-type injectors.
         */
        public final LearningChooseFragment injectLearningChooseFragment(LearningChooseFragment instance) {
            LearningFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final LearningChooseVoiceFragment injectLearningChooseVoiceFragment(LearningChooseVoiceFragment instance) {
            LearningFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final LearningVoiceFragment injectLearningVoiceFragment(LearningVoiceFragment instance) {
            LearningFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final LearningWriteFragment injectLearningWriteFragment(LearningWriteFragment instance) {
            LearningFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final NotificationListFragment injectNotificationListFragment(NotificationListFragment instance) {
            NotificationListFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final PracticeFragment injectPracticeFragment(PracticeFragment instance) {
            PracticeFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            SettingsFragmentInjector.injectWordsDao(instance,
                    (WordsDao) appComponentImpl.dispatcherProvider.get());
            return instance;
        }

        public final WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
            WelcomeFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final WordsChooseFragment injectWordsChooseFragment(WordsChooseFragment instance) {
            WordsChooseFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }

        public final WordsSummaryFragment injectWordsSummaryFragment(WordsSummaryFragment instance) {
            WordsSummaryFragmentInjector.injectLanguageManager(instance,
                    (LanguageManager) appComponentImpl.repositoryProvider.get());
            return instance;
        }
    }
}
