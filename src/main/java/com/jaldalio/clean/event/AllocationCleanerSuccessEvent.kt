/*
 * Has no fields, so only its type carries any meaning.
 */
package com.jaldalio.clean.event

class AllocationCleanerSuccessEvent
