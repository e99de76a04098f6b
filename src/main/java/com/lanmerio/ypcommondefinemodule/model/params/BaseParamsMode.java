/*
 * Empty serializable base type for request parameter objects, carrying only a fixed
 * serialVersionUID.
 */
package com.lanmerio.ypcommondefinemodule.model.params;

import java.io.Serializable;

/**
 * 请求参数基类
 */

public class BaseParamsMode implements Serializable {


    private static final long serialVersionUID = 4309282070069474840L;

}
