package app.state;

// What the password screen asks for: the saved password, a new one, or the new one again.
public enum PasswordMode {
    VERIFY,
    CREATE,
    CONFIRM
}
