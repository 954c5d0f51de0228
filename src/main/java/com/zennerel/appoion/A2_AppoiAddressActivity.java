/*
 * Address-choosing screen with the title "选择地址" that shows one AddressListFragment. onCreate
 * builds the fragment list, then swaps its first entry into the container.
 */
package com.zennerel.appoion;

public  class A2_AppoiAddressActivity extends BaseActivity2 {

    
    private java.util.List fragments;

    
    private java.util.List addFragment()
    {    java.util.ArrayList list;
        list = new java.util.ArrayList();
        list.add(new AddressListFragment());
        return list;
    }

    
    private void initFragment()
    {
        changeFragment(0, 1,true);
    }

    /**
     * Replaces the contents of view resId with fragment i and commits the change.
     */
    public void changeFragment(int i,int resId,boolean isBackStack)
    {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.Fragment fragment= (android.support.v4.app.Fragment) fragments.get(i);
        transaction.replace(resId,fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        titleBar.initText("选择地址", "已设地址");
        fragments = addFragment();
        initFragment();
    }

}
