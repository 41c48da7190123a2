// Stand-in for the host game's client, which is not rebuilt here: it only opens the game's window.
package net.minecraft.client;

import javax.swing.JFrame;

public class Minecraft {
    public static void main(String[] args) {
        // The first argument names the player.
        JFrame frame = new JFrame(args[0]);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(640, 480);
        frame.setVisible(true);
    }
}
