package app.ui.listeners.animtext.types;

/** Text animations of HTextView; CreateGifActivity's animationType 1-8 in this order. */
public enum AnimateType {
    RAINBOW, EVAPORATE, LINE, FALL, SCALE, TYPER, SPARKLE, ANVIL
}
