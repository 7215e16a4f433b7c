/*
 * Result wrapping a list, where getList simply returns getData under a list-typed name.
 */
package app.net.result;

import java.util.List;

/**
 * 不带请求状态码，分页码的列表结果类
 * 不需要显示请求状态与成功码，直接显示结果列表
 */
public class ListResult<E> extends DataResult<List<E>> {
    public ListResult (List<E> data) {
        super(data);
    }

    public List<E> getList () {
        return getData();
    }
}
