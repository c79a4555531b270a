package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix;

/**
 * This class contains the common parts of the copy right header.
 */
public class CopyRight
{
    public static final transient String IBMCopyRight = "\ufffd Copyright IBM Corp. 2005, 2017. All rights reserved."; //$NON-NLS-1$
}
