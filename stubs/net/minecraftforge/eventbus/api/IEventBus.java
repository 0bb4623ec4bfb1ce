// Stand-in for the mod loader.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus
{
    private final Map<Consumer<Event>, Class<?>> listeners = new LinkedHashMap<>();

    public void register(Object target)
    {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods())
        {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass)
            {
                listen(method.getParameterTypes()[0], event ->
                {
                    try
                    {
                        method.invoke(isClass ? null : target, event);
                    }
                    catch (ReflectiveOperationException e)
                    {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener)
    {
        listen(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener);
    }

    private void listen(Class<?> type, Consumer<Event> listener)
    {
        listeners.put(listener, type);
    }

    /**
     * Calls every matching listener even after one cancels; Forge skips later listeners that don't
     * receive canceled events.
     */
    public boolean post(Event event)
    {
        listeners.forEach((listener, type) ->
        {
            if (type.isInstance(event))
            {
                listener.accept(event);
            }
        });
        return event.canceled;
    }
}
