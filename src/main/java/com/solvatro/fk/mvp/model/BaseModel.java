package com.solvatro.fk.mvp.model;

/**
 * Model 基类, 供没有自身状态的 Model 继承.
 */
public abstract class BaseModel implements IModel {
}
