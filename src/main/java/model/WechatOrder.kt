/*
 * An empty class; two instances are equal only if identical.
 */
package model

class WechatOrder
