/*
 * Subclass of ScanEntity that adds no fields or methods of its own.
 */
package com.ralrora.certification.entity;

public class ConnectEntity  extends ScanEntity{

}
