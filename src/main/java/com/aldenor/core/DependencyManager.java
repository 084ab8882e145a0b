package com.aldenor.core;

import com.aldenor.AldenorLog;
import com.aldenor.interfaces.ObjectFactory;
import com.aldenor.lockScreen.fragments.AldenorFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dependency manager. Allows you to resolve dependencies automatically.
 * Resolving is not thread safe.
 */
public class DependencyManager
{
    public static AldenorFragment currentFragment;
    /**
     * Each map is keyed by the registered Class; a later registration for the same type replaces
     * the earlier one.
     */
    private Map instances = new HashMap();
    private HashMap weakInstances = new HashMap();
    private Map factories = new HashMap();
    private Map classBindings = new HashMap();
    private Map singletonBindings = new HashMap();
    private Map multiInstances = new HashMap();
    private static DependencyManager instance;


    private static DependencyManager getInstance()
    {
        if (instance == null)
            synchronized (DependencyManager.class) {
                if (instance == null)
                    instance = new DependencyManager();
            }

        return instance;
    }

    /**
     * Never returns null: an unknown type gets a new empty list, stored so later addInstance calls
     * add to it.
     */
    public static List getAll(Class clazz)
    {
        final DependencyManager ioc = getInstance();
        if (ioc.multiInstances.get(clazz) == null)
            ioc.multiInstances.put(clazz, new ArrayList());


        return (List) ioc.multiInstances.get(clazz);
    }


    /**
     * Registers a factory for an interface
     *
     * @param interfaceType interface the factory will return
     * @param factory       the factory value
     */
    public static void registerFactory(Class interfaceType, ObjectFactory factory)
    {
        checkInterface(interfaceType);

        getInstance().factories.put(interfaceType, factory);
    }


    /**
     * Register a class interface implementation that will be created as a singleton when resolve is called.
     *
     * @param interfaceType The interface type to which this class will be mapped
     * @param classType     the class type
     */
    public static void registerSingletonClass(Class interfaceType, Class classType)
    {

        checkInterface(interfaceType);

        getInstance().singletonBindings.put(interfaceType, classType);
    }

    /**
     * Registers an instance for an interface
     *
     * @param interfaceType interface the instance will be cast to
     * @param value         the instance value
     */
    public static void registerInstance(Class interfaceType, Object value)
    {
        checkInterface(interfaceType);

        getInstance().instances.put(interfaceType, value);
    }

    public static void inject(Object object)
    {
        getInstance().injectFields(object);
    }


    /**
     * Resolves any type that is registered.
     * Singleton objects are instanciated once and a returned back.
     * For classes, Calls a constructor using resolved parameters.
     * If there are more then 1 constructor - the one with DefaultConstructor annotation is used
     *
     * @param type of the object to be resolved
     * @return the resolved object, or null if it cannot be resolved or created
     */
    static public <T> T get(Class<T> type)
    {
        return (T) getInstance().resolve(type);
    }


    private Object injectFields(Object instance)
    {
        Field[] fields = instance.getClass().getDeclaredFields();
        for (Field field : fields)
        {
            Inject injectAnatotation = field.getAnnotation(Inject.class);
            if (injectAnatotation == null)
                continue;

            Class fieldType = field.getType();
            try
            {
                field.setAccessible(true);

                if (field.get(instance) == null)
                    field.set(instance, get(fieldType));

                field.setAccessible(false);
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }

        return instance;
    }

    public static void registerClass(Class classInterface, Class classInstance)
    {
        checkInterface(classInterface);

        getInstance().classBindings.put(classInterface, classInstance);
    }


    /**
     * Appends to the list getAll returns; duplicates stay, and get never reads these lists.
     */
    public static void addInstance(Class interfaceType, Object instance)
    {
        checkInterface(interfaceType);

        DependencyManager ioc = getInstance();
        if (!ioc.multiInstances.containsKey(interfaceType))
            ioc.multiInstances.put(interfaceType, new ArrayList());

        ((List) ioc.multiInstances.get(interfaceType)).add(instance);
    }

    /**
     * Held weakly: once the value is collected, get returns null for this type without trying
     * other bindings.
     */
    public static void registerWeak(Class interfaceType, Object value)
    {
        checkInterface(interfaceType);

        getInstance().weakInstances.put(interfaceType, new WeakReference(value));
    }


    /**
     * check if there's a registration for the type
     *
     * @param interfaceType type to be resolved
     * @return true if an instance, weak instance, class or factory is registered for the type
     */
    public static boolean isRegistered(Class interfaceType)
    {
        return getInstance().hasBinding(interfaceType);
    }

    /**
     * A non-interface type is still registered; this only logs a warning.
     */
    private static void checkInterface(Class interfaceType)
    {
        if (!interfaceType.isInterface())
            AldenorLog.logWarning("com.aldenor.Ioc.DependencyManager registering class without interface " + interfaceType.getName());
    }

    /**
     * Lookup order: instance, weak instance, factory, class binding, singleton binding, then the
     * no-arg constructor of a concrete class. The first map holding the type wins; an unregistered
     * interface gives null.
     */
    private Object resolve(Class type)
    {
        Object target = null;

        try
        {
            DependencyManager ioc = getInstance();


            if (ioc.instances.containsKey(type))
                target = ioc.instances.get(type);
            else if (ioc.weakInstances.containsKey(type))
                target = ((WeakReference) ioc.weakInstances.get(type)).get();
            else if (ioc.factories.containsKey(type))
                target = injectFields(((ObjectFactory) ioc.factories.get(type)).create());
            else if (ioc.classBindings.containsKey(type))
            {
                //inject into constructor params, and classTypes fields
                target = ioc.injectFields(createInstance((Class) ioc.classBindings.get(type)));
            }
            else if (ioc.singletonBindings.containsKey(type))
            {
                //inject into constructor params, and classTypes fields
                Class classType = (Class) ioc.singletonBindings.get(type);
                // The new singleton moves into instances, so later calls return it from the first
                // branch.
                target = injectFields(createInstance(classType));
                instances.put(type, target);
            }
            else if (!type.isInterface())
                target = type.newInstance();
        }
        catch (Exception e)
        {
            // Failures are printed and null is returned; callers get no exception.
            e.printStackTrace();
        }

        return target;
    }

    private Object createInstance(Class classType) throws Exception
    {
        Constructor[] constructors = classType.getDeclaredConstructors();

        if (constructors.length == 0)
            return classType.newInstance();
        else
        {
            Constructor constructor = null;
            if (constructors.length == 1)
                constructor = constructors[0];
            else
                for (Constructor item : constructors)
                    if (item.getAnnotation(DefaultConstructor.class) != null)
                    {
                        constructor = item;
                        break;
                    }

            if (constructor == null)
                throw new Exception("default constructor is not defined for " + classType.getName() + " please add the default constructor annotation to this class or make it have only one constructor");

            Class[] parameterTypes = constructor.getParameterTypes();
            Object[] args = new Object[parameterTypes.length];

            int i = 0;

            for (Class paramType : parameterTypes)
                args[i++] = get(paramType);

            // Allows non-public constructors to be called.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        }
    }

    /**
     * A singleton binding counts only after its first resolve has moved it into instances; getAll
     * lists are not counted.
     */
    private boolean hasBinding(Class type)
    {
        return weakInstances.containsKey(type) || instances.containsKey(type) || classBindings.containsKey(type) || factories.containsKey(type);
    }
}
