// Stand-in launcher for the game's client and its mod loader.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

public class Launcher
{
    public static void main(String[] args) throws Exception
    {
        long window = load(args);
        while (!GLFW.glfwWindowShouldClose(window))
        {
            GLFW.glfwWaitEvents();
        }
    }

    public static long load(String... args) throws Exception
    {
        Path toml = Path.of(Launcher.class.getResource("/META-INF/mods.toml").toURI());
        // Only the first modId in mods.toml is read; Forge loads every listed mod.
        String modId = Files.readString(toml).split("modId\\s*=\\s*\"")[1].split("\"")[0];
        GLFW.glfwInit();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long window = GLFW.glfwCreateWindow(640, 480, modId, 0, 0);
        if (window == 0)
        {
            throw new IllegalStateException("No display");
        }
        LocalPlayer player = new LocalPlayer();
        for (String flag : Arrays.copyOfRange(args, 1, args.length))
        {
            LocalPlayer.class.getField(flag).setBoolean(player, true);
        }
        new Minecraft(args[0], window, player);

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        Path root = toml.getParent().getParent();
        for (Path file : Files.walk(root).filter(path -> path.toString().endsWith(".class")).toList())
        {
            Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'));
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId))
            {
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
            {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        context.getModEventBus().post(new FMLCommonSetupEvent());
        context.getModEventBus().post(new FMLClientSetupEvent());
        // Posted right after setup with no server running; Forge posts it when a server starts.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());

        GLFW.glfwSetScrollCallback(window, (handle, x, y) -> pass(new InputEvent.MouseScrollingEvent(y), "scroll"));
        GLFW.glfwSetMouseButtonCallback(window, (handle, button, action, mods) -> pass(new InputEvent.MouseButton(button, action), "click"));
        return window;
    }

    /**
     * Only prints a note when no listener cancels; the game would act on the input.
     */
    private static void pass(InputEvent event, String input)
    {
        if (!MinecraftForge.EVENT_BUS.post(event))
        {
            System.out.println("The game handles the " + input + " itself.");
        }
    }
}
