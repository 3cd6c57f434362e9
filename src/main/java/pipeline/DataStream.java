package pipeline;

/**
 * The data passed between the steps of a mapping pipeline (see transform.ThrowingMapper).
 */
public interface DataStream {
}
