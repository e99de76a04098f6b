/*
 * A ContextView that can also switch its button between enabled and disabled.
 */
package com.lanmerio.ypcommondefinemodule.base;

public interface ButtonView extends ContextView  {
    public abstract void setButtonEnable(boolean enable);
}
