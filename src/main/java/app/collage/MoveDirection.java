package app.collage;

/**
 * SerializedName strings repeat the constant names; rename both together.
 */
public enum MoveDirection{
    @com.google.gson.annotations.SerializedName(value = "UP_DOWN")
    UP_DOWN,
    @com.google.gson.annotations.SerializedName(value = "LEFT_RIGHT")
    LEFT_RIGHT;
}
