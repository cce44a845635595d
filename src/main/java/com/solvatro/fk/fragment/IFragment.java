package com.solvatro.fk.fragment;

/**
 * 框架要求 Fragment 实现的接口
 */
public interface IFragment {

    /**
     * 是否注册 EventBus. 在 onViewCreated 和 onDestroy 中各调用一次, 两次须返回同一值.
     */
    boolean useEventBus();
}
