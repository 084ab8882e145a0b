/*
 * Wires the SDK's services into DependencyManager once. registerServices binds interfaces in four
 * ways: fixed instances built here and returned on every lookup, classes constructed anew on each
 * lookup with constructor arguments resolved recursively, a factory, and singleton classes built
 * on first lookup and then cached. A ContextProvider must already be registered, because the
 * context is read first; an interface with no binding resolves to null.
 */
package com.aldenor.core;

import android.content.Context;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.EventFilter;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.LayoutMerger;
import com.aldenor.interfaces.ScreenStateChecker;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.json.HttpJsonLoader;
import com.aldenor.json.JsonLoader;
import com.aldenor.lockScreen.Actions.ActionExecutor;
import com.aldenor.lockScreen.configuration.ConfigurationMerger;
import com.aldenor.lockScreen.configuration.defaults.Base64Images;
import com.aldenor.lockScreen.configuration.defaults.IBase64Images;
import com.aldenor.lockScreen.configuration.FirstRunDataManager;
import com.aldenor.lockScreen.configuration.ILayoutConfigurationLoader;
import com.aldenor.lockScreen.configuration.LayoutConfiguration;
import com.aldenor.lockScreen.configuration.LayoutConfigurationLoader;
import com.aldenor.lockScreen.configuration.interfaces.IFirstRunManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.data.DataProvider;
import com.aldenor.lockScreen.data.TabsDataUpdater;
import com.aldenor.lockScreen.factory.FragmentFactory;
import com.aldenor.lockScreen.factory.IFragmentFactory;
import com.aldenor.lockScreen.factory.IQueryFactory;
import com.aldenor.lockScreen.factory.QueryFactory;
import com.aldenor.lockScreen.managers.FeedbackConversationManager;
import com.aldenor.lockScreen.managers.RatePromotionScheduler;
import com.aldenor.lockScreen.providers.ITimeZoneProvider;
import com.aldenor.lockScreen.providers.IUIHandlerProvider;
import com.aldenor.lockScreen.providers.TimeZoneProvider;
import com.aldenor.lockScreen.providers.UIHandlerProvider;
import com.aldenor.lockScreen.service.IControlOwner;
import com.aldenor.lockScreen.service.LockScreenController;
import com.aldenor.lockScreen.ui.IMenuManager;
import com.aldenor.lockScreen.ui.MenuManager;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.Base64Decoder;
import com.aldenor.utils.Base64LoadingStrategy;
import com.aldenor.utils.BackgroundExecutor;
import com.aldenor.utils.EventAggregator;
import com.aldenor.utils.ImageResourceManager;
import com.aldenor.utils.NotificationStore;
import com.aldenor.utils.NotificationsManager;
import com.aldenor.utils.PowerButtonEventHandler;
import com.aldenor.utils.TaskScheduler;
import com.aldenor.utils.identity.DeviceIdProvider;
import com.aldenor.utils.identity.DeviceIdSource;
import com.aldenor.utils.identity.UserIdSource;
import com.aldenor.utils.identity.UserIdStore;
import com.aldenor.utils.network.ConnectivityChecker;
import com.aldenor.utils.resources.ContextListener;
import com.aldenor.utils.resources.ImageLoader;
import com.aldenor.utils.shortcut.ShortcutCreationManager;

public class ServiceModule
{
    private static boolean initialized;


    synchronized public void registerServices()
    {
        // The static flag makes every later call, from any ServiceModule, return at once.
        if (initialized)
            return;

        // Set before the registrations, so if one of them throws, later calls still return early
        // and nothing is retried.
        initialized = true;

        Context context = DependencyManager.get(ContextProvider.class).getContext();

        // Objects passed to registerInstance are constructed here, in this order, and resolve
        // returns them as-is without running field injection on their @Inject fields.
        DependencyManager.registerInstance(ITimeZoneProvider.class, new TimeZoneProvider());
        DependencyManager.registerInstance(TrackingCallback.class, new EventAggregator());
        // The factory keeps a reference to this module and runs on each ScreenStateChecker lookup.
        DependencyManager.registerFactory(ScreenStateChecker.class, new ScreenStateFactory(this));
        DependencyManager.registerInstance(PowerButtonEventHandler.class, new PowerButtonEventHandler());
        DependencyManager.registerInstance(IMenuManager.class, new MenuManager(context));
        DependencyManager.registerInstance(NotificationStore.class, new NotificationsManager());
        // HttpJsonLoader is constructed per lookup through its only constructor or the one marked
        // @DefaultConstructor, with each parameter fetched by DependencyManager.get.
        DependencyManager.registerClass(JsonLoader.class, HttpJsonLoader.class);
        DependencyManager.registerInstance(TaskScheduler.class, new BackgroundExecutor());
        // DataProvider must be registered before the next line, which fetches that same instance
        // and registers it as a context listener; the cast fails with ClassCastException if it is
        // not a ContextListener.
        DependencyManager.registerInstance(DataProvider.class, new DataProvider());
        ContextManager.getInstance().registerListener((ContextListener) DependencyManager.get(DataProvider.class));
        // The image loader is built once with a Base64LoadingStrategy and shared by all lookups.
        DependencyManager.registerInstance(ImageLoader.class, new ImageResourceManager(new Base64LoadingStrategy()));
        DependencyManager.registerInstance(ShortcutCreationManager.class, new ShortcutCreationManager());
        // Binding a class to itself lets its constructor parameters and @Inject fields be
        // resolved, giving a new decoder on each lookup.
        DependencyManager.registerClass(Base64Decoder.class, Base64Decoder.class);
        DependencyManager.registerClass(IBase64Images.class, Base64Images.class);
        DependencyManager.registerClass(IFragmentFactory.class, FragmentFactory.class);
        DependencyManager.registerClass(LayoutMerger.class, ConfigurationMerger.class);
        DependencyManager.registerInstance(IFirstRunManager.class, new FirstRunDataManager());
        DependencyManager.registerInstance(ILayoutConfiguration.class, new LayoutConfiguration());
        DependencyManager.registerInstance(TabsDataUpdater.class, new TabsDataUpdater());
        DependencyManager.registerClass(ILayoutConfigurationLoader.class, LayoutConfigurationLoader.class);
        DependencyManager.registerClass(ConnectivityChecker.class, ConnectivityChecker.class);
        DependencyManager.registerInstance(FeedbackConversationManager.class, new FeedbackConversationManager());
        DependencyManager.registerInstance(RatePromotionScheduler.class, new RatePromotionScheduler());
        DependencyManager.registerInstance(IQueryFactory.class, new QueryFactory());
        DependencyManager.registerInstance(IUIHandlerProvider.class, new UIHandlerProvider());
        DependencyManager.registerInstance(ActionExecutor.class, new ActionExecutor());
        DependencyManager.registerInstance(IControlOwner.class, new LockScreenController());
        // Singleton bindings create the object on first lookup and then store it in the instance
        // map, so later lookups return that same object.
        DependencyManager.registerSingletonClass(EventFilter.class, CommandBucket.class);
        DependencyManager.registerSingletonClass(UserIdSource.class, UserIdStore.class);
        // DeviceIdProvider is rebuilt on every lookup, unlike the singleton UserIdStore bound just
        // above.
        DependencyManager.registerClass(DeviceIdSource.class, DeviceIdProvider.class);
    }
}
