package com.mivorio.dev706158.app776695;

/**
 * Adds no members; an implementation needs only getClassNamesArray.
 */
public interface ExtendedClassNamesProvider extends ClassNamesProvider {}
