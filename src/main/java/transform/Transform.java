package transform;

/** One transform step that a {@link TransformProvider} hands out. */
public interface Transform {
}
