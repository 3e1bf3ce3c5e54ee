package com.jaldalio.clean.event

/**
 * 提现成功
 */
class WithdrawEvent
