/*
 * Same contract as ThrowingMapper under a separate type: it maps a DataStream and may throw any
 * Exception.
 */
package transform;

import pipeline.DataStream;

/**
 * 可能抛出异常的映射接口：将上游数据映射为新的数据
 */
public interface ThrowingMapperAlt {
    DataStream apply(DataStream upstream) throws Exception;
}
