// Stand-in for the more-games SDK's input hook (com.MoreGames.API.d, not in the tree): the main menu
// calls b() when a press or release lands on a button. Nothing to report here.
package com.MoreGames.API;

public final class d {
    private d() {
    }

    public static void b() {
    }
}
