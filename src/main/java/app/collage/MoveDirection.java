package app.collage;

/**
 * gb.b_2 strings repeat the constant names; rename both together.
 */
public enum MoveDirection{
    @gb.b_2(value = "UP_DOWN")
    UP_DOWN,
    @gb.b_2(value = "LEFT_RIGHT")
    LEFT_RIGHT;
}
