/*
 * Drives the mod end to end: Launcher opens a real GLFW window, and a java.awt.Robot sends Alt,
 * wheel and mouse input to it while all console output is captured and checked. load starts the
 * game once, and reset restores Alt and the shared player's flags and speeds before each test.
 * handle carries real input through the OS, while scroll and click post straight to the bus and
 * return whether a listener canceled the event.
 */
package com.example.examplemod;

import static java.awt.event.KeyEvent.VK_ALT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ExampleModTest
{
    /**
     * Holds stdout and stderr from load onward; handle and scroll clear it first, so it keeps only
     * the prints of the latest input.
     */
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static final int MIDDLE = java.awt.event.InputEvent.BUTTON2_DOWN_MASK;
    private static String loaded;
    private static LocalPlayer player;
    private static Robot robot;

    @BeforeAll
    static void load() throws Exception
    {
        System.setOut(new PrintStream(OUTPUT, true));
        System.setErr(System.out);
        long window = Launcher.load("Tester");
        loaded = OUTPUT.toString();
        player = Minecraft.m_91087_().f_91074_;
        robot = new Robot();
        int[] x = new int[1];
        int[] y = new int[1];
        // The cursor goes 100 pixels into the window so that Robot's wheel and clicks reach it.
        GLFW.glfwGetWindowPos(window, x, y);
        robot.mouseMove(x[0] + 100, y[0] + 100);
    }

    @BeforeEach
    void reset()
    {
        // Sent through handle so that GLFW has seen Alt go up before the test runs.
        handle(() -> robot.keyRelease(VK_ALT));
        player.f_35937_ = true;
        player.f_35935_ = true;
        player.m_35943_(0.05F);
        player.m_35948_(0.10F);
    }

    private static String handle(Runnable input)
    {
        OUTPUT.reset();
        input.run();
        // Waits for the OS to deliver the input, then polling runs the GLFW callbacks on this
        // thread.
        robot.delay(300);
        GLFW.glfwPollEvents();
        return OUTPUT.toString();
    }

    private static boolean scroll(double delta)
    {
        OUTPUT.reset();
        // Skips GLFW and the launcher's note; true means a listener canceled the event.
        return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta));
    }

    private static boolean click(int button, int action)
    {
        return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(button, action));
    }

    @Test
    void loading()
    {
        // (?s) lets .* span lines, and the messages must come in this order.
        assertTrue(loaded.matches("(?s).*HELLO FROM COMMON SETUP.*HELLO FROM CLIENT SETUP.*MINECRAFT NAME >> Tester\n.*HELLO from server starting.*"), loaded);
    }

    @Test
    void altWheelStepsFlySpeed()
    {
        handle(() -> robot.keyPress(VK_ALT));
        // Wheel -1 must raise fly speed one step, from 0.05 to 0.06, shown as 6/100, and the
        // scroll must be consumed.
        String shown = handle(() -> robot.mouseWheel(-1));
        assertEquals(0.06F, player.m_35942_());
        assertTrue(shown.contains("action bar: [BOLD]Fly Speed: [GOLD, BOLD]6/100"), shown);
        assertFalse(shown.contains("game handles"), shown);
        handle(() -> robot.keyRelease(VK_ALT));
        // Without Alt the scroll is left to the game, and the speed stays.
        assertTrue(handle(() -> robot.mouseWheel(-1)).contains("The game handles the scroll itself."));
        assertEquals(0.06F, player.m_35942_());
    }

    @Test
    void scrollRules()
    {
        handle(() -> robot.keyPress(VK_ALT));
        // Rows are start, delta, result: 0.01 down gives 0.009 (0.9/100), 0 and 1.0 hold at the
        // ends, and 0.044 up gives 0.05, shown as Default.
        float[][] cases = {{0.01F, -1, 0.009F}, {0.009F, 1, 0.01F}, {0.0F, -1, 0.0F}, {1.0F, 1, 1.0F}, {0.044F, 1, 0.05F}};
        String[] shown = {"0.9/100", "1.0/100", "0.0/100", "100/100", "Default"};
        for (int i = 0; i < cases.length; i++)
        {
            player.m_35943_(cases[i][0]);
            assertTrue(scroll(cases[i][1]));
            assertEquals(cases[i][2], player.m_35942_());
            assertTrue(OUTPUT.toString().contains(shown[i]), OUTPUT.toString());
        }
        // With this cleared, the scroll steps m_35947_ and the attribute instead, from 0.10 to
        // 0.11.
        player.f_35935_ = false;
        assertTrue(scroll(1));
        assertTrue(OUTPUT.toString().contains("Walk Speed: [GOLD, BOLD]11/100"));
        assertEquals(0.11F, player.m_35947_());
        assertEquals(0.11F, player.m_21051_(Attributes.f_22279_).value);
    }

    @Test
    void altMiddleClickResetsSpeed()
    {
        player.m_35943_(0.08F);
        handle(() -> robot.keyPress(VK_ALT));
        String shown = handle(() -> robot.mousePress(MIDDLE));
        handle(() -> robot.mouseRelease(MIDDLE));
        assertEquals(0.05F, player.m_35942_());
        assertTrue(shown.contains("action bar: [BOLD]Fly Speed: [GREEN, BOLD]Default"), shown);
        assertFalse(shown.contains("game handles"), shown);
    }

    @Test
    void leftToGame()
    {
        player.m_35943_(0.08F);
        assertFalse(click(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_PRESS));
        handle(() -> robot.keyPress(VK_ALT));
        // A right press, a middle release and zero delta must stay uncanceled, as must scroll and
        // middle press once f_35937_ is cleared; the speed stays 0.08.
        assertFalse(click(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS));
        assertFalse(click(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_RELEASE));
        assertFalse(scroll(0));
        player.f_35937_ = false;
        assertFalse(scroll(1));
        assertFalse(click(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_PRESS));
        assertEquals(0.08F, player.m_35942_());
    }
}
