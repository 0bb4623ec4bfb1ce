/*
 * Registers the mod with Forge and logs a line at common setup, server start and client setup. On
 * the client, while left Alt is held, scrolling steps a player speed value and a middle-click
 * resets it. The constructor binds commonSetup on the mod bus and registers this instance on the
 * game bus; the two nested classes are attached through their annotations instead. Every change is
 * written to the player, followed by m_6885_(), and is then shown through m_5661_ as a "Fly" or
 * "Walk" readout built by showSpeedActionBar.
 */
package com.example.examplemod;

import com.mojang.logging.LogUtils;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

@Mod(ExampleMod.MODID)
public class ExampleMod
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "cfsc";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    public ExampleMod(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        // commonSetup is bound by method reference, while the instance registration below is what
        // lets the bus find onServerStarting.
        modEventBus.addListener(this::commonSetup);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("HELLO FROM COMMON SETUP");
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("HELLO from server starting");
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientInputEvents
    {
        /**
         * These defaults serve both as the middle-click reset values and as the reference that
         * showSpeedActionBar compares against to print "Default"; as percentages they read 5/100
         * and 10/100.
         */
        private static final float DEFAULT_CREATIVE_FLY_SPEED = 0.05F;
        private static final float DEFAULT_CREATIVE_WALK_SPEED = 0.10F;
        private static final float FLY_SPEED_STEP = 0.01F;
        private static final float FLY_SPEED_STEP_FINE = 0.001F;
        /**
         * Bounds for the clamp in adjustCreativeFlySpeed; adjustCreativeWalkSpeed uses the
         * literals 0 and 1 instead.
         */
        private static final float MIN_FLY_SPEED = 0.0F;
        private static final float MAX_FLY_SPEED = 1.0F;

        @SubscribeEvent
        public static void onMouseScroll(InputEvent.MouseScrollingEvent event)
        {
            // Returning before canceling leaves every scroll without Alt untouched for other
            // handlers.
            if (!isLeftAltDown())
            {
                return;
            }

            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // Continues only when a player exists and either f_35937_ is true or m_5833_() returns
            // true.
            if (player == null || (!player.m_150110_().f_35937_ && !player.m_5833_()))
            {
                return;
            }

            double delta = event.getScrollDelta();
            if (delta == 0.0D)
            {
                return;
            }

            // Only the sign of the delta counts, so one notch and a large trackpad swipe both move
            // exactly one step.
            int stepDelta = delta > 0.0D ? 1 : -1;
            // If m_5833_() or f_35935_ is true, the "Fly" value changes; otherwise the "Walk"
            // value does.
            if (player.m_5833_() || player.m_150110_().f_35935_)
            {
                adjustCreativeFlySpeed(player, stepDelta);
            }
            else
            {
                adjustCreativeWalkSpeed(player, stepDelta);
            }

            // The event is canceled only after a value has changed, so the scroll is consumed just
            // in that case.
            event.setCanceled(true);
        }

        @SubscribeEvent
        public static void onMouseButton(InputEvent.MouseButton event)
        {
            if (!isLeftAltDown())
            {
                return;
            }

            // Only the press of the middle button passes, so a click resets once rather than again
            // on release.
            if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_MIDDLE ||
                    event.getAction() != GLFW.GLFW_PRESS)
            {
                return;
            }

            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null || (!player.m_150110_().f_35937_ && !player.m_5833_()))
            {
                return;
            }

            if (player.m_5833_() || player.m_150110_().f_35935_)
            {
                setCreativeFlySpeed(player, DEFAULT_CREATIVE_FLY_SPEED);
            }
            else
            {
                setCreativeWalkSpeed(player, DEFAULT_CREATIVE_WALK_SPEED);
            }

            event.setCanceled(true);
        }

        private static void adjustCreativeFlySpeed(LocalPlayer player, int stepDelta)
        {
            // getAdjustedSpeed already keeps its result within 0..1, so the clamp to
            // MIN_FLY_SPEED..MAX_FLY_SPEED is a second bound.
            float currentSpeed = player.m_150110_().m_35942_();
            float newSpeed = getAdjustedSpeed(currentSpeed, stepDelta);
            newSpeed = Mth.m_14036_(newSpeed, MIN_FLY_SPEED, MAX_FLY_SPEED);

            setCreativeFlySpeed(player, newSpeed);
        }

        /**
         * Shared by the scroll step and the middle-click reset: it writes through m_35943_, then
         * calls m_6885_(), then shows the readout.
         */
        private static void setCreativeFlySpeed(LocalPlayer player, float newSpeed)
        {
            player.m_150110_().m_35943_(newSpeed);
            player.m_6885_();

            showSpeedActionBar(player, "Fly", newSpeed, DEFAULT_CREATIVE_FLY_SPEED);
        }

        private static void adjustCreativeWalkSpeed(LocalPlayer player, int stepDelta)
        {
            float currentSpeed = player.m_150110_().m_35947_();
            float newSpeed = getAdjustedSpeed(currentSpeed, stepDelta);
            newSpeed = Mth.m_14036_(newSpeed, 0.0F, 1.0F);

            setCreativeWalkSpeed(player, newSpeed);
        }

        private static void setCreativeWalkSpeed(LocalPlayer player, float newSpeed)
        {
            player.m_150110_().m_35948_(newSpeed);

            // Besides m_35948_, the same value is pushed into the attribute instance for
            // Attributes.f_22279_, but only when the player returns one.
            AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
            if (movementSpeed != null)
            {
                movementSpeed.m_22100_(newSpeed);
            }

            player.m_6885_();
            showSpeedActionBar(player, "Walk", newSpeed, DEFAULT_CREATIVE_WALK_SPEED);
        }

        private static boolean isLeftAltDown()
        {
            // Reads the key state straight from GLFW using the window handle, so only left Alt
            // counts and right Alt does not.
            long window = Minecraft.m_91087_().m_91268_().m_85439_();
            return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_ALT) == GLFW.GLFW_PRESS;
        }


        // Below 1% the speed moves in tenths of a percent, otherwise in whole percents
        private static float getAdjustedSpeed(float currentSpeed, int stepDelta)
        {
            // The value is handled as a percentage. Example: 0.005 becomes 0.5%, which is 5
            // tenths; +1 gives 6, so the result is 0.006. At exactly 1% a downward step also takes
            // this branch, so 0.01 gives 10 tenths, which becomes 9, so the result is 0.009.
            float currentPercent = currentSpeed * 100.0F;
            if (currentPercent < 1.0F || (currentPercent <= 1.0F && stepDelta < 0))
            {
                int tenths = Math.round(currentPercent * 10.0F);
                int newTenths = tenths + stepDelta;
                // Clamping tenths to 0..10 keeps this branch between 0% and 1%.
                newTenths = Mth.m_14045_(newTenths, 0, 10);
                return (newTenths / 10.0F) / 100.0F;
            }

            // Rounding snaps values that are off the grid. Example: 0.05 gives 5%, which becomes 6
            // after a step up, so the result is 0.06. Clamping to 0..100 keeps the result within
            // 0..1.
            int whole = Math.round(currentPercent);
            int newWhole = whole + stepDelta;
            newWhole = Mth.m_14045_(newWhole, 0, 100);
            return newWhole / 100.0F;
        }

        private static void showSpeedActionBar(LocalPlayer player, String label, float speed, float defaultSpeed)
        {
            // The percentages are rounded before the default check, so 0.054 (5.4%) rounds to 5
            // and prints "Default" for the fly default of 5.
            float percent = Mth.m_14036_(speed * 100.0F, 0.0F, 100.0F);
            float defaultPercent = Mth.m_14036_(defaultSpeed * 100.0F, 0.0F, 100.0F);
            if (Math.round(percent) == Math.round(defaultPercent))
            {
                Component message = Component.m_237113_(label + " Speed: ")
                        .m_130940_(ChatFormatting.BOLD)
                        .m_7220_(Component.m_237113_("Default")
                                .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD));
                player.m_5661_(message, true);
                return;
            }

            // Values at or below 1% keep one decimal, as in "0.5/100"; larger ones are rounded, as
            // in "37/100". Locale.ROOT keeps the decimal separator a dot whatever the system
            // locale.
            String percentText = percent <= 1.0F
                    ? String.format(Locale.ROOT, "%.1f/100", percent)
                    : Math.round(percent) + "/100";

            Component message = Component.m_237113_(label + " Speed: ")
                    .m_130940_(ChatFormatting.BOLD)
                    .m_7220_(Component.m_237113_(percentText)
                            .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
            player.m_5661_(message, true);
        }
    }
}
