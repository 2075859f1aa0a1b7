/*
 * An empty cocos2d node type with no members of its own.
 */
package org.valleno.moonminor.view.child;

import org.cocos2d.nodes.CCNode;

public class DrillLayer extends CCNode {
}
