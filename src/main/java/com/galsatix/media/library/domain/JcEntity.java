/*
 * Adds nothing to the inherited subsystem code and person id.
 */
package com.galsatix.media.library.domain;

public class JcEntity extends BaseEntity{
}
