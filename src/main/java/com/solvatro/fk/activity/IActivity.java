package com.solvatro.fk.activity;

/**
 * 框架要求 Activity 实现的接口
 */
public interface IActivity {

    /**
     * 是否注册 EventBus. 在 onCreate 和 onDestroy 中各调用一次, 两次须返回同一值.
     */
    boolean useEventBus();
}
