/*
 * Empty base class for models; it declares no fields or methods.
 */
package com.lorlelin.cryc.app.tm.mvp;

public class BaseModel{

}
