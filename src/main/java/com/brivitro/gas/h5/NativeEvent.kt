/*
 * EventBus event that pairs a MessageType code with its payload.
 */
package com.brivitro.gas.h5

data class NativeEvent(var type: Int, var message: Any)
