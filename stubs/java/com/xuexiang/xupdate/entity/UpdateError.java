// Stand-in for XUpdate's UpdateError (not served here): what a failed update reports.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
}
