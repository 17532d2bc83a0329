// Stand-in for Minecraft's RenderTickCounter (class_9779): handed to the HUD each frame, unread.
package net.minecraft;

public final class class_9779 {
}
