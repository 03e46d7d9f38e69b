/*
 * Keeps the user of the running session plus an order note that is static and so shared by every
 * Session; isOffline reads the user of whichever session AppContext reports.
 */
package com.brabeza.config;

/** What the running program keeps for the user's session. */
public class Session {
    /**
     * Static, so it survives new sessions; ToggleAction sets it and clears it back to empty.
     */
    private static String note = "";

    /** The note added to the next order; empty when none. */
    public static String getNote() {
        return note;
    }

    public static void setNote(String text) {
        note = text;
    }

    private final User user;

    Session(String userName) {
        user = new User(userName);
    }

    public User getUser() {
        return user;
    }

    /** Offline when no user name is known: filter changes are then kept to this window. */
    public static boolean isOffline() {
        // The check is on the id's length, so a user made with an empty name makes the program
        // count as offline.
        return AppContext.getSession().getUser().getId().isEmpty();
    }

    /** The user the session runs for. */
    public static class User {
        private final String id;

        User(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
